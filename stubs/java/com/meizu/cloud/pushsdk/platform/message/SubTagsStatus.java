// Stand-in for the Meizu push SDK's SubTagsStatus (a receiver callback type; the stand-in never sends it).
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus extends BasicPushStatus {
    public SubTagsStatus(String pushId) {
        super(pushId);
    }
}
