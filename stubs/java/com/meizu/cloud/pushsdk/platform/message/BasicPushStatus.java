// Stand-in for the Meizu push SDK's status message base: the push id a status is about; toString for logs.
package com.meizu.cloud.pushsdk.platform.message;

public class BasicPushStatus {
    final String pushId;

    BasicPushStatus(String pushId) {
        this.pushId = pushId;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{pushId=" + pushId + "}";
    }
}
