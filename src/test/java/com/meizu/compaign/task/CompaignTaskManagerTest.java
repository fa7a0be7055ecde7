package com.meizu.compaign.task;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.account.oauth.OnMzAuthListener;
import com.meizu.media.ebook.common.utils.CompaignProxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** A campaign's "open the app" task, finished for the signed-in account when the app starts from it. */
@RunWith(RobolectricTestRunner.class)
public class CompaignTaskManagerTest {
    private static final String FINISH = "https://campaign-api.example/compaign/oauth/compaignTask/finish>>";
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private static String finishAnswer() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("NetworkRequester")) {
            if (item.msg.startsWith(FINISH) && item.msg.contains("{")) return item.msg.substring(FINISH.length());
        }
        return null;
    }

    @Test
    public void launchTaskIsFinishedForTheSignedInAccount() throws Exception {
        // the account's sign-in, as the app's service does it, puts the account and its token on the device
        new MzAuthenticator(RuntimeEnvironment.getApplication(), "basic").getAuthToken(false, false, null, new OnMzAuthListener() {
            public void onHandleIntent(Intent intent) {}
            public void onError(int errCode, String errMsg) {}
            public void onSuccess(String authToken) {}
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CompaignProxy.finshTask(activity, 3, "campaign-7"); // as EBookActivity does for actionType 1

        assertTrue(AppTestSupport.await(() -> finishAnswer() != null));
        assertTrue(finishAnswer(), finishAnswer().contains("\"success\":true"));
        Thread.sleep(300); // the answer is handed to the main thread just after it is logged
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog()); // the error dialog shows only on a refused task
    }
}
