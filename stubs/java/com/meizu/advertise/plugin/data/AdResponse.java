// Stand-in for the Meizu ad plugin's AdResponse: how a slot load ends.
package com.meizu.advertise.plugin.data;

public interface AdResponse {
    void onSuccess(AdData adData);

    void onNoAd(long code);

    void onFailure(String message);
}
