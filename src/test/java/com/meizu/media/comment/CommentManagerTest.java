/*
 * Drives the comment SDK's pages against a local store server with the app's account signed in.
 * setUp starts the server, initialises the app proxy, authenticates with the test token and
 * initialises CommentManager, then builds a plain launcher activity. Each test opens a page
 * through CommentManager, reads back the intent the launcher was asked to start, and builds that
 * activity with Robolectric. It then polls with AppTestSupport.await until server answers show up
 * in the views. The tests post reviews, open a commenter's profile, follow the SDK's own link,
 * block blank text, like and reply, and query the JS bridge.
 */
package com.meizu.media.comment;

import static com.example.reader.AppTestSupport.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.creator.commons.extend.module.navigator.NavigatorActivity;
import com.meizu.media.comment.model.CommentActivity;
import com.meizu.media.comment.model.CommentLoveActivity;
import com.meizu.media.comment.model.PublishCommentActivity;
import com.meizu.media.comment.model.SubCommentActivity;
import com.meizu.media.comment.view.CommentHeaderView;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.utils.EBookAccountInfoListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comment SDK with the app's account and a commenter's profile page. */
@RunWith(RobolectricTestRunner.class)
public class CommentManagerTest {
    private StoreServer server;
    /**
     * Plain activity that CommentManager's open calls start pages from; its next started intent is
     * how each test finds the page to build.
     */
    private Activity launcher;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        // Runs before the authenticate call on the next line, which goes through
        // Abase.getAppComponent().
        new EBookAppProxy().init(false, RuntimeEnvironment.getApplication());
        // The test token has to be accepted here, because later tests post and like as this
        // account.
        assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
        // as EBookUtils.initCommentSDK does
        CommentManager.getInstance().init(RuntimeEnvironment.getApplication(), new CommentConfig(), new EBookAccountInfoListener());
        launcher = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }


    /** Writes a review on the publish page the reader's end page opens; true when the page closed on success. */
    private boolean publish(String bookId, String text) throws Exception {
        // Only asks the launcher to start the publish page; the page itself is built below from
        // the captured intent.
        CommentManager.getInstance().openPublishCommentActivity(launcher, 1, 0, bookId, -1L, 1, "Write a review");
        Intent intent = shadowOf(launcher).getNextStartedActivity();
        // Built from the captured intent, so its extras carry the book id, the business type and
        // the hint text.
        PublishCommentActivity page = Robolectric.buildActivity(PublishCommentActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.et_publish_comment)).setText(text);
        ((CommentHeaderView) page.findViewById(R.id.view_publish_comment_header)).getActionView().performClick();
        // publish returns whatever await returns, and callers assert it is true.
        return AppTestSupport.await(page::isFinishing);
    }

    @Test
    public void signedInAccountPostsFromThePublishPage() throws Exception {
        assertTrue(publish("5001", "Posted as the app's user"));
        // The list page is built from the launcher's next started intent, with two fresh
        // PageConfig objects passed for the page settings.
        CommentManager.getInstance().openCommentsActivity(launcher, 1, 0, "5001", new PageConfig(), new PageConfig());
        Activity list = Robolectric.buildActivity(CommentActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Comments arrive from the server asynchronously, so the posted text is polled for in the
        // window's view tree.
        assertTrue(AppTestSupport.await(() -> find(list.getWindow().getDecorView(), "Posted as the app's user") != null));
    }

    @Test
    public void commenterNameOpensTheirProfilePage() throws Exception {
        assertTrue(publish("5002", "Whose review is this"));
        CommentManager.getInstance().openCommentsActivity(launcher, 1, 0, "5002", new PageConfig(), new PageConfig());
        Activity list = Robolectric.buildActivity(CommentActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        // Waits until a comment row is bound before clicking its user name.
        assertTrue(AppTestSupport.await(() -> list.findViewById(R.id.tv_comment_view_item_user_name) != null));
        list.findViewById(R.id.tv_comment_view_item_user_name).performClick();

        Intent profile = shadowOf(list).getNextStartedActivity();
        // The profile opens as a NavigatorActivity web page, not as a native activity.
        assertEquals(NavigatorActivity.class.getName(), profile.getComponent().getClassName());
        NavigatorActivity page = Robolectric.buildActivity(NavigatorActivity.class, profile).setup().get();
        // The profile page's address carries the commenter's account name as userId.
        assertTrue(page.mUri.toString().contains("userId=" + MzAuthenticator.TEST_ACCOUNT_NAME));
    }

    private Activity list(String bookId) {
        CommentManager.getInstance().openCommentsActivity(launcher, 1, 0, bookId, new PageConfig(), new PageConfig());
        return Robolectric.buildActivity(CommentActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /** The comment list opened from the SDK's own link lists the book's comments. */
    @Test
    public void commentListOpenedByLinkListsTheBooksComments() throws Exception {
        assertTrue(publish("5006", "Reached by link"));
        // createCommentActivityUri builds a link for business type 1, subtype 0 and book 5006, and
        // the list is then started from an ACTION_VIEW intent with that link instead of the
        // launcher's intent.
        Uri link = Uri.parse(CommentManager.getInstance().createCommentActivityUri(1, 0, "5006", 0));
        Activity list = Robolectric.buildActivity(CommentActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
        assertTrue(AppTestSupport.await(() -> find(list.getWindow().getDecorView(), "Reached by link") != null));
    }

    @Test
    public void blankTextCannotBeSent() throws Exception {
        CommentManager.getInstance().openPublishCommentActivity(launcher, 1, 0, "5003", -1L, 1, "Write a review");
        PublishCommentActivity page = Robolectric.buildActivity(PublishCommentActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
        ((EditText) page.findViewById(R.id.et_publish_comment)).setText("   ");
        // Text made only of spaces leaves the publish page's send action unclickable.
        assertEquals(false, ((CommentHeaderView) page.findViewById(R.id.view_publish_comment_header)).getActionView().isClickable());
        Activity list = list("5003");
        ((EditText) list.findViewById(R.id.comment_edit_text)).setText("  ");
        // On the list's toolbar, the send button is disabled for two spaces and enabled once the
        // text has a non-space character, as " ok " has.
        assertEquals(false, list.findViewById(R.id.add_comment).isEnabled());
        ((EditText) list.findViewById(R.id.comment_edit_text)).setText(" ok ");
        assertEquals(true, list.findViewById(R.id.add_comment).isEnabled());
    }

    /** A comment's reply page: a like there lists the user on the "who liked" page; a reply posted there shows. */
    @Test
    public void likeAndReplyOnTheReplyPage() throws Exception {
        assertTrue(publish("5004", "Reply to me"));
        Activity list = list("5004");
        // Waits for the posted comment before walking up its view tree.
        assertTrue(AppTestSupport.await(() -> find(list.getWindow().getDecorView(), "Reply to me") != null));
        View item = find(list.getWindow().getDecorView(), "Reply to me");
        while (!(item.getParent() instanceof android.support.v7.widget.RecyclerView)) item = (View) item.getParent();
        // After the loop, item is the row directly inside the RecyclerView, and clicking it starts
        // SubCommentActivity.
        item.performClick();
        Activity replies = Robolectric.buildActivity(SubCommentActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.await(() -> replies.findViewById(R.id.rl_comment_view_item_love_area) != null));

        // Clicking the love area likes the comment, and the count text changes to 1 once the
        // server answers.
        replies.findViewById(R.id.rl_comment_view_item_love_area).performClick();
        TextView likes = replies.findViewById(R.id.tv_comment_view_item_love_num);
        assertTrue(AppTestSupport.await(() -> "1".equals(likes.getText().toString())));
        // The strip of user icons opens the who-liked page.
        replies.findViewById(R.id.fl_comment_view_item_love_user_icons).performClick();
        Activity who = Robolectric.buildActivity(CommentLoveActivity.class, shadowOf(replies).getNextStartedActivity()).setup().get();
        assertTrue(AppTestSupport.await(() -> who.findViewById(R.id.tv_comment_love_item_name) != null));
        // The only liker listed is the signed-in account, shown under its name.
        assertEquals("Local Reader", ((TextView) who.findViewById(R.id.tv_comment_love_item_name)).getText().toString());

        EditText field = replies.findViewById(R.id.comment_edit_text);
        field.setText("A reply");
        // Sends the reply from the reply page's toolbar.
        replies.findViewById(R.id.add_comment).performClick();
        // the field empties once the server took the reply, which then stands in the list
        assertTrue(AppTestSupport.await(() -> field.length() == 0 && find(replies.getWindow().getDecorView(), "A reply") != null));
    }

    /** What a comment web page asks the JS bridge. */
    @Test
    public void jsBridgeAnswersWithTheAppsAccountAndMode() throws Exception {
        // A singleton bridge for web pages, whose answers come from CommentManager's account
        // listener and night mode.
        CommentJSInterface js = CommentJSInterface.getInstance();
        assertTrue(js.isUserLogin());
        JSONObject account = new JSONObject(js.getAccountInfo());
        // The uid is the one the signed-in account from setUp is expected to have.
        assertEquals(10000001L, account.getLong("uid"));
        assertTrue(account.getString("token").length() > 0);
        // Night mode is switched back in finally, so later tests that share the singleton do not
        // start in night mode.
        CommentManager.getInstance().switchNightMode(true);
        try {
            assertTrue(js.isNightMode());
        } finally {
            CommentManager.getInstance().switchNightMode(false);
        }
        assertEquals(false, js.isNightMode());
    }
}
