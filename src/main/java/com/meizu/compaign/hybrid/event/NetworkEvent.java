/*
 * Tells a registered page about network changes, listening to the shared SdkNetworkManager from
 * onStart until onDestroy.
 */
package com.meizu.compaign.hybrid.event;

import com.meizu.compaign.sdkcommon.utils.SdkNetworkManager;

/** Network changes: the page hears the new network's name ("wifi", "4g", "none"...). */
public class NetworkEvent extends EventBase implements SdkNetworkManager.INetworkChangeListener {

    @Override
    public String getHandlerKey() {
        return "network";
    }

    @Override
    public void onStart() {
        SdkNetworkManager.getInstance(mActivity).addListener(this);
    }

    @Override
    public void onChange(int networkType, String networkName, String networkMode) {
        // Only the name reaches the page; the type number and mode are dropped.
        notifyWeb(networkName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered so the manager no longer calls back.
        SdkNetworkManager.getInstance(mActivity).removeListener(this);
    }
}
