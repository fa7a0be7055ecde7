/*
 * Tests CommentPresenter and CommentLovePresenter without real pages, against one StoreServer
 * started for the whole class, whose url is set as a system property. Page records what the
 * presenter pushes to it, counts each change, and fails the test on error tips, message dialogs or
 * the no-network dialog. open signs in, builds a presenter for one book and waits for its first
 * refresh. The tests post, like, delete, copy and report comments, check that comments stay with
 * their book, answer a web page request through the JS bridge, and page through a who-liked list
 * served by a separate local server.
 */
package com.meizu.media.comment.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.example.reader.server.StoreServer;
import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentConfig;
import com.meizu.media.comment.CommentJSInterface;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.CommentSheetDialog;
import com.meizu.media.comment.JsHelperInfoListener;
import com.meizu.media.comment.bean.CommentBean;
import com.meizu.media.comment.bean.LoveBean;
import com.meizu.media.comment.util.CommentUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/** The comment SDK's list, post, like and delete through CommentPresenter, and its JS bridge, against the local server. */
@RunWith(RobolectricTestRunner.class)
public class CommentPresenterTest {
    static StoreServer server;

    @BeforeClass public static void start() throws Exception {
        // Port 0 picks a free port, and the SETTING property holds this server's url for the whole
        // class until it is cleared after the last test.
        server = StoreServer.start(0);
        System.setProperty(StoreServer.SETTING, server.url());
    }

    @AfterClass public static void stop() {
        System.clearProperty(StoreServer.SETTING);
        server.stop();
    }

    /** The page the presenter drives: keeps the last list it was given. */
    static class Page implements CommentMvpContract.IView {
        CommentPresenter presenter;
        List<CommentBean> list;
        /**
         * Count of page changes that await compares against: each refresh, removal, like change or
         * toast adds one.
         */
        int changes;
        String toast;
        public void showLoadingTips() {}
        public void displayRefreshingFootTips(boolean show) {}
        /**
         * Copies the list, so later changes the presenter makes to its own list do not alter what
         * the test inspects.
         */
        public void onRefreshCompleted(List<CommentBean> content) { list = new ArrayList<>(content); changes++; }
        /**
         * Error paths fail the test at once instead of leaving await to time out.
         */
        public void showErrorTips(int errorCode) { throw new AssertionError("error " + errorCode); }
        public void notifyItemRemoved(CommentBean itemBean) { list.remove(itemBean); changes++; }
        public void notifyItemChanged(CommentBean itemBean) {}
        public void notifyLoveItemChanged(CommentBean itemBean) { changes++; }
        /**
         * The presenter looks items up in the page's last list through CommentUtils.
         */
        public List<CommentBean> findCommentBean(long id, long materielId, String vid) { return CommentUtils.findCommentBean(list, id, materielId, vid); }
        public void setToolBarEditHint(String hint) {}
        public void showPopMenu(CommentBean item, View view) {}
        public void showToolBarJumpBtn(String jumpBtnText) {}
        public boolean setToolBarEditFocus(boolean focus) { return true; }
        public void showCompleteToast(String toastMessage) { toast = toastMessage; changes++; }
        public void showMessageDialog(String message) { throw new AssertionError(message); }
        public void showDeleteConfirmDialog(CommentBean itemBean) {}
        public void showSoftInputMethodDialog() {}
        public void showCommentDialog(CommentSheetDialog dialog) {}
        public void showSubCommentDialog(CommentSheetDialog subCommentDialog) {}
        public void onDialogShow() {}
        public void onDialogDismiss() {}
        public void hideSoftInputMethodDialog() {}
        public void onHeaderRefreshCompleted(String title, Drawable header, boolean praisedSelf) {}
        public void showNoNetworkDialog() { throw new AssertionError("no network"); }
        public void scrollToPosition(int itemId) {}
        public void onStart() {}
        public void onStop() {}
        public void onPause() {}
        public void onResume() {}
        public void onDestroy() {}

        /** Runs the main looper until the presenter has changed the page `count` times. */
        void await(int count) throws InterruptedException {
            // Up to 500 rounds of idling plus a 10 ms sleep, about five seconds, for server
            // answers posted back to the main looper.
            for (int i = 0; i < 500 && changes < count; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("presenter did not answer", changes >= count);
        }

        CommentBean comment(String content) {
            // Items of any display type other than 1 are ignored, even if their text matches.
            for (CommentBean b : list) if (b.getDisplayType() == 1 && content.equals(b.getContent())) return b;
            return null;
        }
    }

    /** The comment SDK set up with the test account signed in. */
    static void signIn() {
        // Re-initialises CommentManager on every open, with uid 10000001 and the server's token,
        // and a refused token fails the test.
        CommentManager.getInstance().init(RuntimeEnvironment.getApplication(), new CommentConfig(), new AccountInfoListener() {
            public long getUid() { return 10000001; }
            public String getName() { return "Local Reader"; }
            public String getIcon() { return ""; }
            public String getToken() { return server.token(); }
            public void onTokenError(boolean isUpdateToken) { throw new AssertionError("token refused"); }
        });
    }

    static Page open(String bookId) throws InterruptedException {
        signIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putInt("business_type", 1);
        args.putInt("business_subtype", 0);
        args.putString("business_id", bookId);
        Page page = new Page();
        // Presenter for business type 1, subtype 0 and the given book; dispatchRefresh(0) requests
        // the first list, and await(1) waits for that single refresh.
        page.presenter = new CommentPresenter(activity, page, 1, args);
        page.presenter.dispatchRefresh(0);
        page.await(1);
        return page;
    }

    @Test public void listsThenPostsACommentThatTheServerThenLists() throws Exception {
        Page page = open("2001");
        assertEquals(null, page.comment("A fine read"));
        // Posting brings the change count to 2, which await(2) waits for.
        page.presenter.onSendComment(null, "A fine read");
        page.await(2);
        assertTrue(page.comment("A fine read") != null);
        // A second open reads the list from the server again, so the comment must be stored there,
        // while book 2002 must not list it.
        assertTrue(open("2001").comment("A fine read") != null); // a new page lists it from the server
        assertEquals(null, open("2002").comment("A fine read"));
    }

    @Test public void aCommentPostedOnOneBookStaysOutOfAnotherBooksOpenList() throws Exception {
        // Opened first, so its list is fixed before the post, and a comment for 2004 must not
        // appear in it.
        Page other = open("2003");
        Page page = open("2004");
        page.presenter.onSendComment(null, "Only for 2004");
        page.await(2);
        assertTrue(page.comment("Only for 2004") != null);
        assertEquals(null, other.comment("Only for 2004"));
    }

    @Test public void likeAndDeleteReachTheServer() throws Exception {
        Page page = open("3001");
        page.presenter.onSendComment(null, "Liked, then gone");
        page.await(2);
        // Reopened, so the bean comes from the server's list rather than the one the post updated.
        page = open("3001");
        CommentBean bean = page.comment("Liked, then gone");
        assertEquals(false, bean.isLoved());
        page.presenter.onCommentItemClick(1, bean); // the like icon
        // notifyLoveItemChanged brings this fresh page's count to 2.
        page.await(2);
        // A fresh list shows the like is stored: the comment is loved and has one like.
        bean = open("3001").comment("Liked, then gone");
        assertTrue(bean.isLoved());
        assertEquals(1, bean.getLoveNum());
        page = open("3001");
        page.presenter.deleteComment(page.comment("Liked, then gone"));
        // The removal on this freshly opened page moves its count to 2.
        page.await(2);
        assertEquals(null, open("3001").comment("Liked, then gone"));
    }

    @Test public void webPageRequestIsAnsweredIntoThePage() throws Exception {
        Page page = open("4001");
        page.presenter.onSendComment(null, "Seen by the page");
        page.await(2);
        final List<String> inserted = new ArrayList<>();
        // Collects the JavaScript the bridge hands back instead of injecting it into a web view.
        CommentManager.getInstance().setJsHelperListener(new JsHelperInfoListener() {
            public Activity getCurrentActivity() { return null; }
            public String getPageInfo() { return ""; }
            public void onInsertJsToWebView(String js) { inserted.add(js); }
        });
        // Asks for the comment count of book 4001 with the callback name onCount, and the answer
        // arrives asynchronously.
        CommentJSInterface.getInstance().asycRequest("get", "https://mp.comments.example/api/comment/count",
                "{\"businessType\":1,\"businessSubType\":0,\"businessId\":\"4001\"}", "onCount");
        for (int i = 0; i < 500 && inserted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Expected form is a javascript: call to onCount with status 200 and the JSON answer as an
        // escaped string holding total 1, the one comment posted above.
        assertTrue(inserted.get(0), inserted.get(0).startsWith("javascript:onCount(200,") && inserted.get(0).contains("\\\"total\\\":1"));
    }

    @Test public void copyPutsTheTextOnTheClipboardAndReportIsConfirmed() throws Exception {
        Page page = open("4002");
        page.presenter.onSendComment(null, "Copy or report me");
        page.await(2);
        CommentBean bean = page.comment("Copy or report me");
        // copy puts the comment text on the system clipboard, and it is read back right after.
        page.presenter.copy(bean);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Copy or report me", clip.getPrimaryClip().getItemAt(0).getText().toString());
        // Reports with reason 6; the confirmation toast is the page's third change.
        page.presenter.report(bean, 6);
        page.await(3);
        assertEquals("举报成功", page.toast);
    }

    /** The "who liked" list of a comment with 12 likes, served in pages of 10 (the stand-in answers in one page); the user's own like is on the second. */
    @Test public void ownLikeListedOnTheSecondPageShowsOnce() throws Exception {
        // Separate server for the who-liked list, on a free port and used only in this test.
        HttpServer likes = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        likes.createContext("/api/comment/praise/list", ex -> {
            // The offset query parameter picks the slice: offset 0 gives positions 0 to 9, and
            // offset 10 gives positions 10 and 11.
            int offset = Integer.parseInt(ex.getRequestURI().getQuery().replaceAll(".*\\boffset=(\\d+).*", "$1"));
            int end = Math.min(offset + 10, 12);
            StringBuilder who = new StringBuilder();
            for (int i = offset; i < end; i++) {
                // Position 11, the last of 12, is the signed-in account; every other position gets
                // uid 7001 plus the position, so position 3 gives 7004.
                long uid = i == 11 ? 10000001 : 7001 + i;
                who.append(i == offset ? "" : ",").append("{\"userId\":").append(uid).append(",\"userName\":\"User ").append(uid).append("\"}");
            }
            // The answer reports the slice end as its offset, 10 after the first page and 12 after
            // the second, out of a total of 12.
            byte[] body = ("{\"code\":200,\"value\":{\"total\":12,\"offset\":" + end
                    + ",\"parentInfo\":{\"id\":1,\"commentId\":1,\"praiseCount\":12,\"praiseId\":1},\"praiseInfo\":[" + who + "]}}").getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        likes.start();
        // Points the SDK at the likes server for this test only; the finally block restores the
        // class server's url.
        System.setProperty(StoreServer.SETTING, "http://127.0.0.1:" + likes.getAddress().getPort());
        try {
            signIn();
            Bundle args = new Bundle();
            // id 1 is the comment whose likes are listed, matching parentInfo in the answer.
            args.putLong("id", 1);
            args.putInt("business_type", 1);
            args.putString("business_id", "5101");
            final List<List<LoveBean>> shown = new ArrayList<>();
            CommentLovePresenter presenter = new CommentLovePresenter(new CommentLoveContract.IView() {
                // Each delivery is copied as its own entry, so shown.get(1) is the list delivered
                // after the second page.
                public void onRefreshCompleted(List<LoveBean> content) { shown.add(new ArrayList<>(content)); }
                public void refreshTitle(String title) {}
                public void showLoadingTips() {}
                public void hideLoadingTips() {}
                public void showErrorTips(int errorCode) { throw new AssertionError("error " + errorCode); }
            }, args, Robolectric.buildActivity(Activity.class).setup().get());
            for (int page = 1; page <= 2; page++) { // the list asks for the next page when scrolled to its end
                // Each call asks for the next page, and the inner loop waits until that page has
                // been delivered.
                presenter.dispatchRefresh(0);
                for (int i = 0; i < 500 && shown.size() < page; i++) {
                    shadowOf(Looper.getMainLooper()).idle();
                    Thread.sleep(10);
                }
            }
            assertEquals(2, shown.size());
            int own = 0;
            // Counts the signed-in uid in the list delivered after the second page, where exactly
            // one entry is expected.
            for (LoveBean b : shown.get(1)) if (b.getUserId() == 10000001) own++;
            assertEquals(1, own);
        } finally {
            System.setProperty(StoreServer.SETTING, server.url());
            likes.stop(0);
        }
    }
}
