package meizu.sdk.compaign;

import android.content.Intent;

/** An award the campaign app reports to this app (action sdk.meizu.compaign.AWARD): its type. */
public class CompaignAward {
    private final String awardType;

    public CompaignAward(Intent intent) {
        awardType = intent.getStringExtra("awardType");
    }

    public String getAwardType() {
        return awardType;
    }
}
