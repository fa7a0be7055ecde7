package com.meizu.media.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.creator.commons.extend.module.navigator.NavigatorActivity;
import com.meizu.media.comment.model.CommentActivity;
import com.meizu.media.comment.model.PublishCommentActivity;
import com.meizu.media.comment.view.CommentHeaderView;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.utils.EBookAccountInfoListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment SDK with the app's account (J75) and a commenter's profile page (J79). */
@RunWith(RobolectricTestRunner.class)
public class CommentManagerTest {
    private StoreServer server;
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        new EBookAppProxy().init(false, RuntimeEnvironment.getApplication());
        assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
        // as EBookUtils.initCommentSDK does
        CommentManager.getInstance().init(RuntimeEnvironment.getApplication(), new CommentConfig(), new EBookAccountInfoListener());
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Writes a review on the publish page the reader's end page opens; true when the page closed on success. */
    private boolean publish(String bookId, String text) throws Exception {
        CommentManager.getInstance().openPublishCommentActivity(launcher, 1, 0, bookId, -1L, 1, "Write a review");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        PublishCommentActivity page = Robolectric.buildActivity(PublishCommentActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_publish_comment)).setText(text);
        ((CommentHeaderView) page.findViewById(R.id.view_publish_comment_header)).getActionView().performClick();
        return AppTestSupport.await(page::isFinishing);
    }

    @Test
    public void signedInAccountPostsFromThePublishPage() throws Exception {
        assertTrue(publish("5001", "Posted as the app's user"));
        CommentManager.getInstance().openCommentsActivity(launcher, 1, 0, "5001", new PageConfig(), new PageConfig());
        Activity list = Robolectric.buildActivity(CommentActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.await(() -> find(list.getWindow().getDecorView(), "Posted as the app's user") != null));
    }

    @Test
    public void commenterNameOpensTheirProfilePage() throws Exception {
        assertTrue(publish("5002", "Whose review is this"));
        CommentManager.getInstance().openCommentsActivity(launcher, 1, 0, "5002", new PageConfig(), new PageConfig());
        Activity list = Robolectric.buildActivity(CommentActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.await(() -> list.findViewById(R.id.tv_comment_view_item_user_name) != null));
        list.findViewById(R.id.tv_comment_view_item_user_name).performClick();

        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals(NavigatorActivity.class.getName(), profile.getComponent().getClassName());
        NavigatorActivity page = Robolectric.buildActivity(NavigatorActivity.class, profile).setup().get();
        assertTrue(page.mUri.toString().contains("userId=" + MzAuthenticator.TEST_ACCOUNT_NAME));
    }
}
