// Stand-in for the Meizu push SDK's PushSwitchStatus: the switch state that switchPush recorded.
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus extends BasicPushStatus {
    private final int type;
    private final boolean on;

    public PushSwitchStatus(String pushId, int type, boolean on) {
        super(pushId);
        this.type = type;
        this.on = on;
    }

    @Override
    public String toString() {
        return "PushSwitchStatus{pushId=" + pushId + ", type=" + type + ", on=" + on + "}";
    }
}
