// Stand-in for the Meizu push SDK's SubAliasStatus (a receiver callback type; the stand-in never sends it).
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus extends BasicPushStatus {
    public SubAliasStatus(String pushId) {
        super(pushId);
    }
}
