/*
 * Exercises the book detail page under Robolectric against a local StoreServer. open builds
 * FragmentsActivity with the detail action and waits until the book name and first recommendation
 * title are filled. Tests then press buttons or menu items and check either the intent the page
 * started or what the server holds for the account, read through held. The page field is shared by
 * open, tap and text, so open, or a direct build as in the error-view test, must run before either
 * helper. Signing in goes through the authority manager with the test token, before open when the
 * page should load as the account.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.account.oauth.SignInActivity;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.utils.router.ReaderRouterConstant;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.R;
import com.meizu.media.ebook.bookstore.UserTestSupport;
import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.activity.EBookShortShareActivity;
import com.meizu.media.ebook.bookstore.pay.BottomBuyDialogActivity;
import com.meizu.media.ebook.reader.ChapterActivityNew;
import com.meizu.media.ebook.reader.DownloadActivity;
import com.meizu.media.ebook.common.utils.router.RouterConstant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The book detail page of book 1005 (100 coins, whole-book pay), opened as the store opens it. */
@RunWith(RobolectricTestRunner.class)
public class BookDetailTest {
    private StoreServer server;
    /**
     * The activity under test: set by open or built directly in the error-view test, and read by
     * tap and text.
     */
    private Activity page;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /**
     * Default book for most tests; the overload does the work.
     */
    private Activity open() throws Exception {
        return open(1005L, "A Short Walk Through Old Maps");
    }

    private Activity open(long id, String name) throws Exception {
        Intent intent = new Intent(RouterConstant.ACTION_BOOK_DETAIL);
        intent.putExtra("book_id", id);
        intent.putExtra("book_name", name);
        // setup runs create through resume, and the page then loads over the network, so its texts
        // stay empty until the wait below passes.
        page = Robolectric.buildActivity(FragmentsActivity.class, intent).setup().get();
        // Both the name and the recommendation title must be non-empty, so both loads have come
        // back. text gives "" for a missing view, so a missing view just keeps the wait going.
        assertTrue(AppTestSupport.await(() -> text(R.id.name).length() > 0 && text(R.id.title).length() > 0));
        return page;
    }

    private static void signIn() {
        // Fails the test unless authentication with the test token succeeds.
        assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
    }

    /** What the account's side of the store stand-in holds now (an oauth endpoint, asked as the account). */
    private String held(String path) throws Exception {
        // The server's token goes in the query, and the body is returned as UTF-8 text. Callers
        // search it with contains rather than parsing it, so the expected string such as "id":1005
        // must match the server's formatting exactly.
        try (InputStream in = new URL(server.url() + "/api/v1/oauth" + path + "?access_token=" + server.token()).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private Intent tap(int id) throws Exception {
        // Drains intents started before the click so the one returned belongs to this click; the
        // body is empty because getNextStartedActivity removes each intent itself.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // what the page started before (the permission screen of the device's part)
        }
        // performClick returns true only when a click listener ran, so a view without one fails
        // here.
        assertTrue(page.findViewById(id).performClick());
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife's click debounce re-arms through the looper
        // The await result is ignored: if nothing starts in time, the null from
        // getNextStartedActivity is returned and the caller's own assert fails.
        AppTestSupport.await(() -> shadowOf(page).peekNextStartedActivity() != null);
        return shadowOf(page).getNextStartedActivity();
    }

    private String text(int id) {
        View v = page.findViewById(id);
        // A missing or non-text view gives "" instead of throwing, so this also works as a
        // not-filled-yet check inside waits.
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void opensWithInfoPriceRecommendationsAndCopyright() throws Exception {
        open();
        assertEquals("A Short Walk Through Old Maps", text(R.id.name));
        assertEquals("Zhou Heng", text(R.id.author));
        // Only checks that the price text contains a 1; the text itself is the failure message.
        assertTrue(text(R.id.price), text(R.id.price).contains("1"));
        assertEquals("Bridges of the Old Canal", text(R.id.title));
        assertTrue(text(R.id.copy_right_book_publisher).contains("Quiet Press"));
        // a book of the full-cut offer: its row names the offer and opens the offer's page
        assertEquals("Spend 50, save 10", text(R.id.book_detail_fullcut_text));
        // tap returns the intent the full-cut row started without opening it.
        assertEquals(RouterConstant.ACTION_DISCOUNT, tap(R.id.book_detail_fullcut_layout).getAction());
    }

    @Test
    public void readStartsTheReaderOnTheBook() throws Exception {
        open();
        Intent reader = tap(R.id.start_reading_button);
        assertNotNull(reader);
        assertEquals("android.fbreader.action.VIEW", reader.getAction());
        // The book id travels as a string extra, so "1005" rather than a long is compared.
        assertEquals("1005", reader.getStringExtra(ReaderRouterConstant.READER_BOOK_ID));
    }

    @Test
    public void addToShelfPutsTheBookOnTheAccountShelf() throws Exception {
        signIn();
        open();
        // Clicked directly, since adding to the shelf starts no activity for tap to wait on. The
        // shelf is polled, and a failed request counts as false, so it is simply tried again.
        assertTrue(page.findViewById(R.id.add_to_bookshelf_button).performClick());
        assertTrue(AppTestSupport.await(() -> {
            try { return held("/shelf/books").contains("\"id\":1005"); } catch (Exception e) { return false; }
        }));
    }

    @Test
    public void buyingTheWholeBookWithTooFewCoinsGoesToRechargeAndBuysNothing() throws Exception {
        signIn();
        open();
        Intent ask = tap(R.id.book_detail_buy);
        assertEquals(BottomBuyDialogActivity.class.getName(), ask.getComponent().getClassName());
        // The dialog is built from the very intent the page started so it sees the same extras.
        Activity dialog = Robolectric.buildActivity(BottomBuyDialogActivity.class, ask).setup().get();
        TextView total = dialog.findViewById(R.id.tv_total_price);
        // Waits for the total price so the buy click acts on a loaded order.
        assertTrue(AppTestSupport.await(() -> total.getText().length() > 0));
        assertTrue(dialog.findViewById(R.id.btn_buy).performClick());
        // Delivers the dialog's result code and intent to the page, the way a finished dialog's
        // result would reach it.
        shadowOf(page).receiveResult(ask, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        // the store refuses the order (30 coins for 100), the recharge stays unpaid: the page offers buying again
        View buy = page.findViewById(R.id.book_detail_buy);
        boolean[] asked = {false};
        // The one-element array keeps state across polls: |= latches once the button has been seen
        // disabled, and the wait passes only when it is enabled after that. For example, polls
        // reading enabled, disabled, enabled give false, false, true; a button that stays enabled
        // never passes.
        assertTrue(AppTestSupport.await(() -> (asked[0] |= !buy.isEnabled()) && buy.isEnabled()));
        // Nothing was bought: the purchase manager does not report book 1005 as owned.
        assertFalse(Abase.getAppComponent().providePurchaseManager().isBookPurchased(1005));
    }

    @Test
    public void catalogOpensTheChapterListAndBuyingAPerChapterBookOpensTheDownloadChoice() throws Exception {
        open();
        Intent chapters = tap(R.id.book_detail_catalog);
        assertEquals(ChapterActivityNew.class.getName(), chapters.getComponent().getClassName());
        // The default of 0 makes a missing open_category_bookid extra fail the comparison.
        assertEquals(1005L, chapters.getLongExtra("open_category_bookid", 0));
        // Signed in before the second open, so the buy tap on per-chapter book 1001 is expected to
        // start the download choice instead of the whole-book dialog.
        signIn();
        open(1001L, "The Iron Lantern");
        assertEquals(DownloadActivity.class.getName(), tap(R.id.book_detail_buy).getComponent().getClassName());
    }

    @Test
    public void likeAndAddToCartReachTheAccountAndShareOpensTheShareSheet() throws Exception {
        signIn();
        open();
        // clickMenuItem runs the activity's options-item handling for the item id.
        shadowOf(page).clickMenuItem(R.id.action_like);
        assertTrue(AppTestSupport.await(() -> {
            try { return held("/user/favorite/ids").contains("1005"); } catch (Exception e) { return false; }
        }));
        // the cart (and its offers) as the store's main screen loads it once signed in
        com.meizu.media.ebook.common.pay.CartManager cart = Abase.getAppComponent().provideCartManager();
        // Waiting on getIsCacheValid makes sure the reload has finished before the add below.
        cart.reloadCartBooks();
        assertTrue(AppTestSupport.await(cart::getIsCacheValid));
        assertTrue(page.findViewById(R.id.add_to_cart_button).performClick());
        assertTrue(AppTestSupport.await(() -> {
            try { return held("/cart/books/list").contains("\"id\":1005"); } catch (Exception e) { return false; }
        }));
        // the offer's cut that the cart now reaches, in the guide popup on the cart icon
        assertTrue(AppTestSupport.await(() -> {
            // Polls the application's latest popup until it is showing and its content holds the
            // offer line.
            android.widget.PopupWindow tip = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return tip != null && tip.isShowing() && AppTestSupport.find(tip.getContentView(), "¥1 reached, ¥0.2 off") != null;
        }));
        shadowOf(page).clickMenuItem(R.id.action_share);
        // No wait here: the share activity is expected in the queue right after the menu click.
        assertEquals(EBookShortShareActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed in, Follow on the author's page (from the detail page) follows the author on the store. */
    @Test
    public void followOnTheAuthorsPageFollowsTheAuthor() throws Exception {
        signIn();
        open();
        // The author name's tap starts an intent that is built as another FragmentsActivity, the
        // author page.
        Activity author = Robolectric.buildActivity(FragmentsActivity.class, tap(R.id.author)).setup().get();
        View root = author.getWindow().getDecorView();
        assertTrue(AppTestSupport.await(() -> AppTestSupport.find(root, "Follow") != null));
        // Clicked without climbing parents, so the Follow label itself must carry the click
        // listener.
        AppTestSupport.find(root, "Follow").performClick();
        assertTrue(AppTestSupport.await(() -> AppTestSupport.find(root, "Following") != null));
        assertTrue(AppTestSupport.await(() -> {
            // The author's id 505 is expected among the account's followed ids on the server,
            // polled until present.
            try { return held("/user/attend/ids").contains("505"); } catch (Exception e) { return false; }
        }));
    }

    /**
     * The comments load into the page; signed out, "Write a review" opens the account's sign-in screen, and its
     * Sign in signs the app in at once (without the accounts permission, as the page's own sign-in does).
     */
    @Test
    @Config(shadows = AppTestSupport.FlymeAccounts.class)
    public void commentsAreLoadedIntoThePage() throws Exception {
        // the comment SDK, set up once a process, with this test's signed-out account (other tests here sign in)
        com.meizu.media.comment.CommentManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication(),
                new com.meizu.media.comment.CommentConfig(), new com.meizu.media.ebook.common.utils.EBookAccountInfoListener());
        // With GET_ACCOUNTS denied, the sign-in path under test is the one that works without the
        // accounts permission.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).denyPermissions(android.Manifest.permission.GET_ACCOUNTS);
        // The bound service is kept and destroyed as the last step.
        org.robolectric.android.controller.ServiceController<?> service = AppTestSupport.serviceOnBind();
        open();
        // The comment header title is empty until the comments load, so its text shows they
        // arrived.
        assertTrue(AppTestSupport.await(() -> text(R.id.tv_comment_view_item_header_title).length() > 0));
        shadowOf(android.accounts.AccountManager.get(page)).addAuthenticator(MzAuthenticator.ACCOUNT_TYPE);   // no account in it
        // tap drains earlier starts, so the intent returned is the one the publish entry started.
        Intent signIn = tap(R.id.tv_comment_view_item_header_publish_layout);
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        assertTrue(AppTestSupport.find(screen.getWindow().getDecorView(), "Sign in").performClick());
        // The result is handed back with no data, and the comment utility's login state is then
        // polled until true.
        shadowOf(page).receiveResult(signIn, shadowOf(screen).getResultCode(), null);
        assertTrue(AppTestSupport.await(com.meizu.media.comment.util.CommentDataUtils::isUserLogin));
        service.destroy();
    }

    /** On the comment SDK's own screens (not app screens) the sign-in's Sign in signs the app in as the screen shows again. */
    @Test
    @Config(shadows = AppTestSupport.FlymeAccounts.class)
    public void signInFromACommentScreenSignsTheAppInOnItsReturn() throws Exception {
        // Initialised with a fresh config and listener, with no account signed in.
        com.meizu.media.comment.CommentManager.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication(),
                new com.meizu.media.comment.CommentConfig(), new com.meizu.media.ebook.common.utils.EBookAccountInfoListener());
        // The foreground screen here is a bare Activity, not one of the app's pages; the account
        // type is registered with no account in it.
        org.robolectric.android.controller.ActivityController<Activity> comments = Robolectric.buildActivity(Activity.class).setup();
        shadowOf(android.accounts.AccountManager.get(comments.get())).addAuthenticator(MzAuthenticator.ACCOUNT_TYPE);
        // Reporting a token error leads to a sign-in request; idling the main looper runs what was
        // posted so the sign-in intent is started.
        com.meizu.media.comment.CommentManager.getInstance().noticeTokenError(true);
        shadowOf(Looper.getMainLooper()).idle();
        Intent signIn = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(SignInActivity.class, signIn).setup().get();
        assertTrue(AppTestSupport.find(screen.getWindow().getDecorView(), "Sign in").performClick());
        // Pausing and resuming the bare activity is its return to the foreground, the moment the
        // sign-in is expected to take effect.
        comments.pause().resume();
        assertTrue(AppTestSupport.await(com.meizu.media.comment.util.CommentDataUtils::isUserLogin));
    }

    /** With the server down the page shows the error view and a tap on it loads the page; an unknown book shows it too. */
    @Test
    public void unreachableServerAndUnknownBookShowTheErrorViewAndATapRetries() throws Exception {
        // The port is kept so the server can come back on the address the app already uses.
        int port = new URL(server.url()).getPort();
        // Stopped before the page is built, so the first load fails.
        server.stop();
        page = Robolectric.buildActivity(FragmentsActivity.class, new Intent(RouterConstant.ACTION_BOOK_DETAIL)
                .putExtra("book_id", 1005L).putExtra("book_name", "A Short Walk Through Old Maps")).setup().get();
        View error = page.findViewById(android.R.id.empty);
        assertTrue(AppTestSupport.await(() -> error.isShown()));
        assertNotNull(AppTestSupport.findHolding(error, "Network error. Tap to retry"));
        server = StoreServer.start(port);
        // A click on the error view retries. The wait needs the real book name, and the error view
        // must then be hidden.
        assertTrue(error.performClick());
        assertTrue(AppTestSupport.await(() -> "A Short Walk Through Old Maps".equals(text(R.id.name))));
        assertFalse(error.isShown());
        // No name extra is passed, and id 999999 is expected to be unknown: the error view shows
        // again and the name stays empty.
        page = Robolectric.buildActivity(FragmentsActivity.class, new Intent(RouterConstant.ACTION_BOOK_DETAIL)
                .putExtra("book_id", 999999L)).setup().get();
        assertTrue(AppTestSupport.await(() -> page.findViewById(android.R.id.empty).isShown()));
        assertEquals("", text(R.id.name));
    }
}
