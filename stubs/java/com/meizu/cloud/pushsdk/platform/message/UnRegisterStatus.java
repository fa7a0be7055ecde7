// Stand-in for the Meizu push SDK's UnRegisterStatus (a receiver callback type; the stand-in never sends it).
package com.meizu.cloud.pushsdk.platform.message;

public class UnRegisterStatus extends BasicPushStatus {
    public UnRegisterStatus(String pushId) {
        super(pushId);
    }
}
