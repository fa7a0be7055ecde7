// Stand-in for the Meizu push SDK's RegisterStatus: the outcome of register, reported to the receiver.
package com.meizu.cloud.pushsdk.platform.message;

public class RegisterStatus extends BasicPushStatus {
    public RegisterStatus(String pushId) {
        super(pushId);
    }
}
