package com.meizu.media.ebook.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.assistant.cardsdk.AssistantCardManager;
import com.meizu.assistant.cardsdk.AssistantCardProvider;
import com.meizu.media.ebook.bookstore.bookshelf.BookshelfFragmentTest;
import com.meizu.media.ebook.bookstore.bookshelf.SignInActivity;
import com.meizu.media.ebook.receiver.EBCardProvider;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.EBookService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen as the launcher, a link or the system opens it, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EBookActivityTest {
    private StoreServer server;
    private Application app;
    private EBookService service;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        app = RuntimeEnvironment.getApplication();
        // the device's part: the Flyme account signed in on the phone, and the app's service started on bind
        AppTestSupport.accountOnDevice();
        service = AppTestSupport.serviceOnBind().get();
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    private EBookActivity launch(Intent intent) {
        return Robolectric.buildActivity(EBookActivity.class, intent).setup().get();
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    /** The first activity started from here that the app resolves to the given class, waiting for it. */
    static Intent started(android.app.Activity from, Class<?> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        AppTestSupport.await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                ComponentName c = i.resolveActivity(from.getPackageManager());
                if (c != null && c.getClassName().equals(type.getName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The phone's Flyme account signs the app in; the shelf's sign button then signs the day in, once a day. */
    @Test
    public void signButtonLogsInAndSignsTheDay() throws Exception {
        EBookActivity activity = launch(launcher());
        assertTrue(AppTestSupport.await(() -> Abase.getAppComponent().provideAuthorityManager().isFlymeAuthenticated()));
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.sign_button) != null
                && activity.findViewById(R.id.sign_button).isShown()));
        activity.findViewById(R.id.sign_button).performClick();
        assertNotNull(started(activity, SignInActivity.class));
        // a second tap the same day (after the button's 600 ms lock) shows the day's sign-in; the day counts once
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
        activity.findViewById(R.id.sign_button).performClick();
        Intent again = started(activity, SignInActivity.class);
        assertEquals(1, ((com.meizu.media.ebook.common.serverapi.ServerApi.SignBaseInfo)
                again.getParcelableExtra(SignInActivity.ARGUMENTS_BASE_INFO)).days);
        try (java.io.InputStream in = new java.net.URL(server.url() + "/api/v1/oauth/user/sign_in_info?access_token="
                + server.token()).openStream()) {
            assertTrue(new String(in.readAllBytes()).contains("\"days\":1,"));
        }
    }

    /** The launcher opens the shelf tab and one tab a channel, after the update check and the config. */
    @Test
    public void launcherShowsShelfAndChannelTabs() throws Exception {
        EBookActivity activity = launch(launcher());
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(AppTestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        assertEquals(0, pager.getCurrentItem());
        View decor = activity.getWindow().getDecorView();
        for (String tab : new String[]{"Bookshelf", "Published", "For him", "For her"}) {
            assertNotNull(tab, BookshelfFragmentTest.find(decor, tab));
        }
    }

    /** A reading award of the campaign service has the promotions fetched anew from the store. */
    @Test
    public void anAwardFetchesThePromotionsAnew() throws Exception {
        EBookActivity activity = launch(launcher());
        com.meizu.media.ebook.common.pay.purchase.PurchaseManager purchases = Abase.getAppComponent().providePurchaseManager();
        java.lang.reflect.Field cached = purchases.getClass().getDeclaredField("userActivities");
        cached.setAccessible(true);
        assertTrue(AppTestSupport.await(() -> { try { return cached.get(purchases) != null; } catch (Exception e) { return false; } }));
        // the cache holds a promotion that makes every book free; the store has none now
        com.meizu.media.ebook.common.serverapi.api.entity.UserActivity all = new com.meizu.media.ebook.common.serverapi.api.entity.UserActivity();
        all.type = 1;
        all.scope = 1;
        all.expireTime = Integer.MAX_VALUE;
        cached.set(purchases, new java.util.ArrayList<>(java.util.List.of(all)));
        activity.onNewIntent(new Intent("sdk.meizu.compaign.AWARD").putExtra("awardType", "readBook"));
        assertTrue(AppTestSupport.await(() -> !purchases.isBookFreeCauseActivities("1005")));
    }

    /** The search box shows a hot word from the store and opens search with it. */
    @Test
    public void searchBoxShowsHotWordAndOpensSearch() throws Exception {
        EBookActivity activity = launch(launcher());
        android.widget.TextView box = activity.findViewById(R.id.mc_search_edit);
        assertTrue(AppTestSupport.await(() -> box.getHint() != null && box.getHint().length() > 0));
        String word = box.getHint().toString();
        box.performClick();
        Intent search = started(activity, com.meizu.media.ebook.bookstore.content.search.SearchActivity.class);
        assertEquals(word, search.getStringExtra("search_words"));
    }

    /** Links open the store tab, or search with the keyword. */
    @Test
    public void linksOpenStoreTabAndSearch() throws Exception {
        EBookActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("flyme://com.meizu.media.ebook/bookstore")));
        android.support.v4.view.ViewPager pager = activity.findViewById(R.id.viewpager);
        assertTrue(AppTestSupport.await(() -> pager.getCurrentItem() == 1));
        // a channel link to the shown main screen moves it at once (channel 2: "For her")
        activity.onNewIntent(new Intent().putExtra(EBookActivity.EXTRA_CHANNEL_ID, 2));
        assertEquals(3, pager.getCurrentItem());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("flyme://com.meizu.media.ebook/search?keyword=tea"));
        activity.onNewIntent(link);
        assertEquals("tea", started(activity, com.meizu.media.ebook.bookstore.content.search.SearchActivity.class)
                .getStringExtra("search_words"));
    }

    /** A channel link as a cold start opens on that channel: the app's first start once network use is allowed,
     *  and a later one (network use allowed before, the main screen not yet created when the link is handled). */
    @Test
    public void channelLinkAsFirstStartOpensTheChannel() throws Exception {
        app.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE).edit().remove("permission_confirmed").commit();
        com.meizu.media.ebook.common.utils.EBookUtils.setNetworkPermitted(false);
        EBookActivity activity = launch(new Intent().putExtra(EBookActivity.EXTRA_CHANNEL_ID, 2));
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.viewpager) != null
                && ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem() == 3));
        EBookActivity again = launch(new Intent().putExtra(EBookActivity.EXTRA_CHANNEL_ID, 2));
        assertTrue(AppTestSupport.await(() -> again.findViewById(R.id.viewpager) != null
                && ((android.support.v4.view.ViewPager) again.findViewById(R.id.viewpager)).getCurrentItem() == 3));
    }

    /** The launcher's "limited free" shortcut opens the free list of the current channel. */
    @Test
    public void shortcutOpensFreeLimit() throws Exception {
        EBookActivity activity = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("flyme_3dtouch://com.meizu.media.ebook/free_limit")));
        Intent free = started(activity, com.meizu.media.ebook.bookstore.common.FragmentsActivity.class);
        assertNotNull(free);
        assertTrue(free.getAction().endsWith(".frees"));
    }

    /** Signed in, the shelf takes the account's cloud shelf, a book added on another device included. */
    @Test
    public void shelfSyncsWithTheCloudShelf() throws Exception {
        assertTrue(call("/api/v1/oauth/shelf/book/add", "books=%5B1004%5D").contains("\"code\":200"));
        EBookActivity activity = launch(launcher());
        View decor = activity.getWindow().getDecorView();
        assertTrue(AppTestSupport.await(() -> BookshelfFragmentTest.find(decor, "Letters to the Orchard") != null));
        assertNotNull(BookshelfFragmentTest.find(decor, "Harbor of Stars"));
    }

    /** After a rotation, a local import finished on a store tab brings the main screen back on the shelf. */
    @Test
    public void importAfterRotationReturnsToTheShelf() throws Exception {
        org.robolectric.android.controller.ActivityController<EBookActivity> screen =
                Robolectric.buildActivity(EBookActivity.class, launcher()).setup();
        screen.recreate();
        android.support.v4.view.ViewPager pager = screen.get().findViewById(R.id.viewpager);
        assertTrue(AppTestSupport.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 4));
        pager.setCurrentItem(1, false);
        // the import posts its event from a worker thread, which the main screen's listener runs on
        Thread importer = new Thread(() -> de.greenrobot.event.EventBus.getDefault()
                .post(new com.meizu.media.ebook.common.data.event.LocalImportedEvent()));
        importer.start();
        importer.join();
        screen.pause().stop().start().resume();
        assertEquals(0, pager.getCurrentItem());
    }

    /** An unread message of the account puts the red dot on the avatar. */
    @Test
    public void unreadMessageShowsRedDot() throws Exception {
        EBookActivity activity = launch(launcher());
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.iv_icon_red_dot).getVisibility() == View.VISIBLE));
    }

    /** The service the activities bind starts the bookstore's part with it. */
    @Test
    public void serviceStartsBookstorePlugin() throws Exception {
        java.lang.reflect.Field callbacks = EBookService.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        boolean found = false;
        for (Object c : (java.util.List<?>) callbacks.get(service)) {
            found |= c instanceof com.meizu.media.ebook.bookstore.util.BookStoreServiceLifecycleCallback;
        }
        assertTrue(found);
    }

    /** The assistant's card, once enabled, shows the newest book on the shelf. */
    @Test
    public void assistantCardShowsNewestShelfBook() throws Exception {
        EBookActivity activity = launch(launcher());
        View decor = activity.getWindow().getDecorView();
        assertTrue(AppTestSupport.await(() -> BookshelfFragmentTest.find(decor, "Harbor of Stars") != null));
        shadowOf(app).grantPermissions("com.meizu.assistant.permission.UPDATE_CARD");
        AssistantCardManager.CARDS.clear();
        app.sendBroadcast(new Intent(AssistantCardProvider.ACTION_ENABLE_CARD).setPackage(app.getPackageName())
                .putExtra(AssistantCardProvider.EXTRA_CARD_ID, EBCardProvider.CARD_ID));
        assertTrue(AppTestSupport.await(() -> AssistantCardManager.CARDS.containsKey(EBCardProvider.CARD_ID)));
        View card = AssistantCardManager.CARDS.get(EBCardProvider.CARD_ID).apply(app, null);
        assertNotNull(BookshelfFragmentTest.find(card, "Harbor of Stars"));
    }

    /** The process start sets up the app's parts: the routes of both modules and the database. */
    @Test
    public void processStartSetsUpRoutesAndDatabase() {
        assertTrue(app instanceof com.meizu.media.ebook.EBookApplication);
        com.ralvania.router.RouterProxy router = com.ralvania.router.RouterProxy.getInstance();
        assertEquals(EBookActivity.class.getName(), router.getActivityIntent(app, "main").getComponent().getClassName());
        assertEquals("com.meizu.media.ebook.reader.reader.ReaderActivity",
                router.getActivityIntent(app, "reader").getComponent().getClassName());
        // the app's database answers (its rows are not counted: shelf work of the app still running in the background
        // of this JVM may write some)
        assertNotNull(com.raizlabs.android.dbflow.sql.language.SQLite.select()
                .from(com.meizu.media.ebook.common.data.databases.BookshelfRecord.class).queryList());
    }

    /** The campaign app's "launch" task, handed to the main screen, is reported finished to it. */
    @Test
    public void campaignLaunchTaskIsFinished() throws Exception {
        long[] finished = new long[2];
        com.meizu.compaign.ITaskResponse.Stub campaign = new com.meizu.compaign.ITaskResponse.Stub() {
            @Override
            public boolean finishTask(String pkg, long first, long second, android.os.Bundle extras) {
                finished[0] = first;
                finished[1] = second;
                return true;
            }

            @Override
            public boolean finishTaskImplicit(String taskId, String action, String uri) {
                return false;
            }
        };
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.meizu.compaign.RESULT").setPackage("com.meizu.compaign"),
                new ComponentName("com.meizu.compaign", "com.meizu.compaign.TaskService"), campaign);
        launch(new Intent("sdk.meizu.compaign.EXECUTOR").putExtra("compaignId", 31L).putExtra("taskId", 7L)
                .putExtra("taskType", "launch"));
        assertTrue(AppTestSupport.await(() -> finished[0] == 31L && finished[1] == 7L));
    }

    /** What the server stand-in answers the test account on this path (a form post when form is given). */
    private String call(String path, String form) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url() + path).openConnection();
        c.setRequestProperty("access_token", MzAuthenticator.TEST_TOKEN);
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }
}
