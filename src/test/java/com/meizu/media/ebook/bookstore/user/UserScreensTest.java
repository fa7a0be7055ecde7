/*
 * Tests each row and menu entry of the user centre with the test account signed in. setUp opens
 * the hub and waits for the header and balance, so every test starts from a loaded hub, and
 * openRow taps a row and opens whatever screen its intent names. Each test first puts its data on
 * the StoreServer with send or favourite, or creates it through the app's managers and database.
 * It then checks the outcome on screen, on the server, in SharedPreferences or on the EventBus.
 * The h1200dp qualifier gives a tall screen, so lists lay out more of their rows for shows and tap
 * to reach.
 */
package com.meizu.media.ebook.bookstore.user;

import static com.meizu.media.ebook.bookstore.UserTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.bookstore.user.medals.ExperienceActivity;
import com.meizu.media.ebook.bookstore.user.medals.RewardActivity;
import com.meizu.media.ebook.bookstore.user.purchase.UserPurchasedActivity;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.OrderStatus;
import com.meizu.media.ebook.common.data.databases.AutoBuyBook;
import com.meizu.media.ebook.common.data.event.AutoBuyBookCancelEvent;
import com.meizu.media.ebook.common.pay.purchase.PurchaseParams;

import de.greenrobot.event.EventBus;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The user centre's rows and menu, signed in (the test account): each opens its page with the account's data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class UserScreensTest {
    private StoreServer server;
    /**
     * The user-centre screen opened in setUp; rows and menu items are tapped on it and the screens
     * they start are opened from started().
     */
    private Activity hub;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        accounts(true);
        // The intent carries only an action, which opens the user centre hosted in
        // FragmentsActivity.
        hub = open(FragmentsActivity.class, new Intent("com.zhaoxitech.reader.usercenter"));
        // the header shows the account; the coins row, the balance
        assertTrue(AppTestSupport.await(() -> shows(hub, "Local Reader") && shows(hub, "30 coins")));
    }

    @After
    public void tearDown() {
        stop(server);
    }

    /**
     * An action-only intent is opened as FragmentsActivity; one with a component opens that class,
     * found by name through classOf. For example, "Reading experience" yields ExperienceActivity.
     */
    private Activity openRow(String row) throws InterruptedException {
        tap(hub, row);
        Intent next = started();
        Class<? extends Activity> cls = next.getComponent() == null ? FragmentsActivity.class : classOf(next);
        return open(cls, next);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void couponsListTheAccountsCouponWithItsDates() throws Exception {
        Activity coupons = openRow("Coupons");
        assertTrue(AppTestSupport.await(() -> shows(coupons, "5 coins off") && shows(coupons, "No expired or used coupons")));
        // "1970" would show if a date were formatted from a zero timestamp, so its absence means
        // the coupon's real dates were used.
        assertFalse(shows(coupons, "1970"));
    }

    @Test
    public void experienceShowsTheStatsAndLeadsToTheRewards() throws Exception {
        // what the reader reports after three minutes in a store book (ReadTimeReport)
        long now = System.currentTimeMillis() / 1000;
        // The record is URL-encoded JSON in the query: start 180 s before now, end now, period
        // 180, for store book 1001.
        send("read/record/add?record=" + URLEncoder.encode("{\"book_id\":1001,\"book_type\":0,\"type\":0,\"start_time\":" + (now - 180)
                + ",\"end_time\":" + now + ",\"period\":180}", "UTF-8"));
        Activity experience = openRow("Reading experience");
        assertEquals(ExperienceActivity.class, experience.getClass());
        // The 180-second record shows as "Read for 3 min".
        assertTrue(AppTestSupport.await(() -> shows(experience, "Books read") && shows(experience, "Read for 3 min")));
        // the books read are the read records' store books, each with its time (not the shelf's 1002)
        assertEquals("1", ((TextView) experience.findViewById(com.meizu.media.ebook.bookstore.R.id.count_read_books)).getText().toString());
        tap(experience, "Books read");
        Activity books = open(FragmentsActivity.class, started());
        assertTrue(AppTestSupport.await(() -> shows(books, "The Iron Lantern") && shows(books, "Read for 3 min")));
        assertFalse(shows(books, "Harbor of Stars"));
        // The tap goes back to the experience screen, which is still live after the books list was
        // opened from it.
        tap(experience, "Get rewards");
        Intent next = started();
        assertEquals(RewardActivity.class.getName(), next.getComponent().getClassName());
        Activity rewards = open(RewardActivity.class, next);
        // the three minutes give 3 coins, exchanged once; the week's medal is collected once
        assertTrue(AppTestSupport.await(() -> shows(rewards, "First page + Bookmark ribbon") && shows(rewards, "Read 3 min this week")));
        tap(rewards, "Exchange");
        assertTrue(AppTestSupport.await(() -> shows(rewards, "Exchanged")));
        tap(rewards, "Collect");
        assertTrue(AppTestSupport.await(() -> shows(rewards, "Collected")));
        // The screen is reopened from the same intent, so what it shows comes from the server's
        // state after the exchange and the collection.
        Activity again = open(RewardActivity.class, next);
        assertTrue(AppTestSupport.await(() -> shows(again, "3 coins collected") && shows(again, "暂不足兑换") && shows(again, "Collected")));
    }

    @Test
    public void messagesListTheAccountsMessageAndOpenIt() throws Exception {
        Activity messages = openRow("My messages");
        // The messages screen opens on another tab; "Messages" switches to the list that holds the
        // account's message.
        tap(messages, "Messages");
        assertTrue(AppTestSupport.await(() -> shows(messages, "Welcome")));
        tap(messages, "Welcome");
        assertTrue(started().getComponent().getClassName().endsWith("ThoughtDetailActivity"));
    }

    @Test
    public void purchasesListABookBoughtWithCoins() throws Exception {
        // Buys the whole of book 1001 through the app's PurchaseManager; blockingFirst waits for
        // the order's first result, which must be SUCCEED before the list is opened.
        assertEquals(OrderStatus.SUCCEED, Abase.getAppComponent().providePurchaseManager().rxBuy(
                PurchaseParams.buyTotalBook(1001, 0, null, hub, 10, 10, 10, false, null)).blockingFirst().status);
        Activity purchased = openRow("Purchased books");
        assertEquals(UserPurchasedActivity.class, purchased.getClass());
        assertTrue(AppTestSupport.await(() -> shows(purchased, "The Iron Lantern")));
        // a whole book: all its chapters are the account's
        assertTrue(shows(purchased, "Chapters: 4"));
    }

    /** What the book's or the book list's page leaves on the store: a favourite (type 1 book, 2 book list). */
    private void favourite(long id, int type) throws Exception {
        // send adds the /api/v1/oauth/ prefix and the token, so this is the same request the app's
        // pages send.
        send("user/favorite?flag=1&id=" + id + "&type=" + type);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void medalsAnsweredWithoutAHistoryShowTheRetryView() throws Exception {
        // the store answers the medal history with its envelope's value null (a user with no history yet)
        java.lang.reflect.Field routes = StoreServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        // Route is loaded by name because it is nested in StoreServer; Proxy requires it to be an
        // interface, and the proxy's handler returns null for every call.
        Class<?> route = Class.forName("com.example.reader.server.StoreServer$Route");
        ((java.util.Map<String, Object>) routes.get(server)).put("/user/medal/history",
                java.lang.reflect.Proxy.newProxyInstance(route.getClassLoader(), new Class<?>[]{route}, (self, m, args) -> null));
        // The medal page opens from its action with the user's name and uid as extras, the way the
        // user centre opens it.
        Intent intent = new Intent("com.zhaoxitech.reader.mymedal");
        intent.putExtra("user_name", "Local Reader");
        intent.putExtra("user_id", Abase.getAppComponent().provideAuthorityManager().getUidLong());
        Activity medals = open(FragmentsActivity.class, intent);
        assertTrue(AppTestSupport.await(() -> shows(medals, "Network error. Tap to retry")));
    }

    /** A signed-in request to the store, as the app sends it (path and query under /api/v1/oauth/). */
    private void send(String request) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/v1/oauth/" + request).openConnection();
        c.setRequestProperty("access_token", MzAuthenticator.TEST_TOKEN);
        // A non-200 answer fails the test at the setup request, not later on an empty screen.
        assertEquals(200, c.getResponseCode());
    }

    @Test
    public void favouritesAndCollectedListsShowWhatTheUserCollected() throws Exception {
        favourite(1001, 1);
        // The type argument distinguishes books (1) from book lists (2), so 302 is a book list.
        favourite(302, 2);
        Activity favourites = openRow("Favourite books");
        assertTrue(AppTestSupport.await(() -> shows(favourites, "The Iron Lantern")));
        Activity lists = openRow("Collected book lists");
        // a list shows as its cover; a tap opens the list's page
        ViewGroup rows = lists.findViewById(android.R.id.list);
        // A non-null tag is taken as the first row having been bound to its list, so the click
        // that follows has data behind it.
        assertTrue(AppTestSupport.await(() -> rows.getChildCount() > 0 && rows.getChildAt(0).getTag() != null));
        rows.getChildAt(0).performClick();
        Intent next = started();
        assertEquals("com.zhaoxitech.reader.booklist", next.getAction());
        // The list's name travels as the "book_list.name" extra of the booklist action.
        assertEquals("Maps and roads", next.getStringExtra("book_list.name"));
    }

    @Test
    public void settingsOpenTheSerialUpdatesAndTurnNotificationsOff() throws Exception {
        org.robolectric.Shadows.shadowOf(hub).clickMenuItem(com.meizu.media.ebook.bookstore.R.id.action_setting);
        Activity settings = open(FragmentsActivity.class, started());
        assertTrue(AppTestSupport.await(() -> shows(settings, "Reward notifications")));
        tap(settings, "Serial update notifications");
        Activity serials = open(FragmentsActivity.class, started());
        assertTrue(AppTestSupport.await(() -> shows(serials, "Notify me of new chapters")));
        // The tap goes back to the settings screen, which is still live after the serial-updates
        // screen was opened from it.
        tap(settings, "Allow notifications");
        // The default of true means this passes only once "push_main_switch" has been written as
        // false.
        assertTrue(AppTestSupport.await(() -> !settings.getSharedPreferences(
                "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).getBoolean("push_main_switch", true)));
    }

    /**
     * Reads the server's favourite book ids for the account; the "\\A" delimiter makes next()
     * return the whole body as one string.
     */
    private String favouriteIds() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/v1/oauth/user/favorite/ids?type=1").openConnection();
        c.setRequestProperty("access_token", MzAuthenticator.TEST_TOKEN);
        try (java.util.Scanner in = new java.util.Scanner(c.getInputStream()).useDelimiter("\\A")) {
            return in.next();
        }
    }

    @Test
    public void favouritesCheckedInMultiChoiceAreRemovedTogether() throws Exception {
        favourite(1001, 1);
        favourite(1003, 1);
        favourite(1005, 1);
        Activity favourites = openRow("Favourite books");
        assertTrue(AppTestSupport.await(() -> shows(favourites, "The Iron Lantern") && shows(favourites, "Old Maps")));
        // findHolding gives the view holding the title; the loop climbs to the RecyclerView's
        // direct child, the row that takes the long click.
        android.view.View row = com.example.reader.AppTestSupport.findHolding(favourites.getWindow().getDecorView(), "The Iron Lantern");
        while (!(row.getParent() instanceof flyme.support.v7.widget.RecyclerView)) {
            row = (android.view.View) row.getParent();
        }
        // The long click starts multi-choice with "The Iron Lantern" already checked.
        row.performLongClick();
        // the rows are laid out again (the mode rebinds them to show their check boxes) before the next tap
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // "Tea House" becomes the second checked row.
        tap(favourites, "Tea House");
        favourites.findViewById(com.meizu.media.ebook.bookstore.R.id.menu_delete).performClick();
        android.widget.ListView choices = ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Picks the dialog's first item, the one that carries out the deletion.
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        assertTrue(AppTestSupport.await(() -> !shows(favourites, "The Iron Lantern") && !shows(favourites, "Tea House")));
        assertTrue(shows(favourites, "Old Maps"));
        String left = favouriteIds();
        // The server's body is passed as the message so a failure shows which ids remain; only
        // 1005 may still be a favourite.
        assertTrue(left, left.contains("1005") && !left.contains("1001") && !left.contains("1003"));
    }

    @Test
    public void anAutoBoughtBookIsListedWithItsCountAndCancelled() throws Exception {
        // the reader's auto-buy of the next paid chapter: bought without a pay screen, then recorded as the reader does
        assertEquals(OrderStatus.SUCCEED, Abase.getAppComponent().providePurchaseManager().rxBuy(PurchaseParams.buySingleChapter(
                1001, 100103, null, hub, true, false, 5, 5, null)).blockingFirst().status);
        // The auto-buy row is keyed by book id and this account's uid, the same pair used to load
        // it back after the cancel.
        String uid = Abase.getAppComponent().provideAuthorityManager().getUid();
        AutoBuyBook row = new AutoBuyBook();
        row.bookId = 1001;
        row.uid = uid;
        row.name = "The Iron Lantern";
        row.save();

        Activity settings = openSettings();
        tap(settings, "Auto-buy books");
        Activity list = open(FragmentsActivity.class, started());
        assertTrue(AppTestSupport.await(() -> shows(list, "The Iron Lantern")));
        tap(list, "The Iron Lantern");
        Activity cancel = open(FragmentsActivity.class, started());
        // Waits for the cancel page to show the count line for the one chapter auto-bought above.
        assertTrue(AppTestSupport.await(() -> shows(cancel, "购买1个")));
        cancel.findViewById(com.meizu.media.ebook.bookstore.R.id.cancel).performClick();
        // The list the cancel page was opened from must update to its empty message.
        assertTrue(AppTestSupport.await(() -> shows(list, "No books are set to auto-buy") && !shows(list, "The Iron Lantern")));
        assertEquals(null, AutoBuyBook.load(1001, uid));
        // The cancel also leaves a sticky AutoBuyBookCancelEvent naming book 1001 on the default
        // EventBus.
        assertEquals(1001, EventBus.getDefault().getStickyEvent(AutoBuyBookCancelEvent.class).getBookId());
    }

    /**
     * Opens settings from the hub's menu and waits for a row that is always there, so callers can
     * tap rows at once.
     */
    private Activity openSettings() throws InterruptedException {
        org.robolectric.Shadows.shadowOf(hub).clickMenuItem(com.meizu.media.ebook.bookstore.R.id.action_setting);
        Activity settings = open(FragmentsActivity.class, started());
        assertTrue(AppTestSupport.await(() -> shows(settings, "Reward notifications")));
        return settings;
    }

    private static boolean checked(Activity settings, String title) {
        // The switch sits two levels above the title's view, in the row that holds
        // android.R.id.switch_widget.
        android.view.View row = (android.view.View) com.example.reader.AppTestSupport.findHolding(settings.getWindow().getDecorView(), title).getParent().getParent();
        return ((android.widget.Checkable) row.findViewById(android.R.id.switch_widget)).isChecked();
    }

    /** Picks the list preference's entry, as its dialog does on a choice (Robolectric keeps that dialog open). */
    private static void pick(Activity settings, String row, int entry) {
        android.view.View view = com.example.reader.AppTestSupport.findHolding(settings.getWindow().getDecorView(), row);
        // Climbs from the row's title to the list's direct child, the row view whose position maps
        // to the preference.
        while (!(view.getParent() instanceof android.widget.AbsListView)) {
            view = (android.view.View) view.getParent();
        }
        android.widget.AbsListView list = (android.widget.AbsListView) view.getParent();
        // The list's adapter item at the row's position is the ListPreference itself.
        android.preference.ListPreference p = (android.preference.ListPreference) list.getItemAtPosition(list.getPositionForView(view));
        String value = p.getEntryValues()[entry].toString();
        // The change listener is called directly, as the dialog would call it, and the value is
        // stored only when the listener accepts it.
        if (p.getOnPreferenceChangeListener().onPreferenceChange(p, value)) {
            p.setValue(value);
        }
    }

    @Test
    public void eachSettingChangesItsValueAndShowsItOnReopening() throws Exception {
        Activity settings = openSettings();
        Context app = settings.getApplicationContext();
        // Reading settings sit in preferences named after the package; state settings sit in their
        // own file, read below.
        android.content.SharedPreferences reading = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        android.content.SharedPreferences state = app.getSharedPreferences(
                "com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
        pick(settings, "Page turn animation", 1);
        // The second entry of the animation list is stored as 4.
        assertEquals(4, reading.getInt("animation_mode", 2));
        pick(settings, "Tap on the left side", 1);
        assertTrue(reading.getBoolean("any_click", false));
        tap(settings, "Turn pages with volume keys");
        // Tapping the switch flips volume_turn_page from on to off.
        assertFalse(reading.getBoolean("volume_turn_page", true));
        tap(settings, "Hide other readers");
        assertTrue(state.getBoolean("hide_other_thought", false));
        tap(settings, "Praise and reply notifications");
        // This value is awaited rather than read at once.
        assertTrue(AppTestSupport.await(() -> !state.getBoolean("praise_comment_remind", true)));

        // A fresh settings screen must show the saved values: the two list choices through their
        // summaries and the switches through their checked state.
        Activity again = openSettings();
        assertTrue(shows(again, "None") && shows(again, "Next page"));
        assertFalse(checked(again, "Turn pages with volume keys"));
        assertTrue(checked(again, "Hide other readers"));
        assertFalse(checked(again, "Praise and reply notifications"));
    }
}
