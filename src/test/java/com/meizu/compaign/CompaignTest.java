package com.meizu.compaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.meizu.compaign.hybrid.WebSiteActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CompaignTest {

    @Test
    public void campaignUrlsReachTheirTargetActivity() {
        Application app = RuntimeEnvironment.getApplication();

        // a target written as JSON: the activity it names, with its extras
        assertTrue(Compaign.handleUrl(app, "{\"packageName\":\"" + app.getPackageName() + "\",\"className\":\""
                + WebSiteActivity.class.getName() + "\",\"extras\":{\"url\":\"https://campaign.example/a\"}}"));
        Intent started = com.example.reader.AppTestSupport.nextStarted();
        assertEquals(WebSiteActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://campaign.example/a", started.getStringExtra("url"));

        // a compaign:// link that no activity answers: its url opened in a browser
        assertTrue(Compaign.handleUrl(app, "compaign://open?url=https%3A%2F%2Fcampaign.example%2Fb"));
        started = com.example.reader.AppTestSupport.nextStarted();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://campaign.example/b", started.getDataString());
        assertTrue(started.hasCategory(Intent.CATEGORY_BROWSABLE));
    }
}
