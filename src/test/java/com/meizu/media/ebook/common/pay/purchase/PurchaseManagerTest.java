/*
 * Drives the app's purchase and cart managers against a StoreServer started for each test, with
 * the app initialised and the test account signed in before each test runs. setUp puts the
 * server's address in the StoreServer.SETTING system property before EBookAppProxy.init, then
 * takes the managers from the app component that init set up. tearDown clears that property and
 * stops the server. Each test blocks on an rxBuy observable for its first result. Work the
 * managers finish later, such as shelving a bought book or posting cart events, is polled for
 * through await.
 */
package com.meizu.media.ebook.common.pay.purchase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.EBookAppProxy;
import com.meizu.media.ebook.common.base.enums.OrderStatus;
import com.meizu.media.ebook.common.base.utils.AppComponent;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.event.CartEvent;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.utils.EBookUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import de.greenrobot.event.EventBus;

/**
 * What the purchase and cart managers decide on the store's answers (the server stand-in, the test
 * account signed in with 10 coins; the pay stand-in leaves a recharge unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseManagerTest {

    /**
     * A new server is started in each setUp and stopped in the matching tearDown.
     */
    private StoreServer server;
    private Activity activity;
    private PurchaseManager purchases;
    private CartManager carts;

    /**
     * Greenrobot EventBus 2 finds handlers by the method name onEvent, so the cart test hears
     * nothing if this name changes. Events are kept in arrival order, and the test reads the first
     * one.
     */
    public static class Heard {
        public final List<CartEvent> events = new ArrayList<>();

        public void onEvent(CartEvent event) {
            events.add(event);
        }
    }

    /**
     * The address is set before init so that anything init builds can see it. Sign-in must succeed
     * before the managers are taken, because every test spends or checks the signed-in account's
     * coins. A real Activity is built because PurchaseParams are given one.
     */
    @Before
    public void setUp() throws Exception {
        server = StoreServer.start(0);
        System.setProperty(StoreServer.SETTING, server.url());
        new EBookAppProxy().init(false, RuntimeEnvironment.getApplication());
        AppComponent component = Abase.getAppComponent();
        assertTrue(component.provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
        purchases = component.providePurchaseManager();
        carts = component.provideCartManager();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        System.clearProperty(StoreServer.SETTING);
        server.stop();
    }

    /**
     * Tries up to 250 times, about 5 seconds in all. Each try idles the main looper so posted
     * callbacks run, then sleeps 20 ms. It returns at once if done already holds, and the final
     * assert fails the test if done never held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Chapter 100103 of book 1001 is bought at price 5. The first order succeeds with a toast; the
     * repeat order succeeds without one.
     */
    @Test
    public void enoughCoinsBuysAndRecordsTheChapterAndBuyingItAgainCostsNothing() {
        PurchaseResult result = purchases.rxBuy(PurchaseParams.buyChapters(1001, Collections.singletonList(100103L),
                null, activity, 5, 5, null)).blockingFirst();
        assertEquals(OrderStatus.SUCCEED, result.status);
        assertNotNull(result.orderID);
        assertTrue(result.needShowToast);
        // After spending 5 the balance reads 25. The same figure after the repeat order shows that
        // the second order cost nothing.
        assertEquals(25, purchases.getLeftCurrency());
        assertTrue(purchases.isBookPurchased(1001));
        // One bought chapter makes the book count as purchased but not as fully purchased.
        assertFalse(purchases.isBookFullPurchased(1001));

        // already bought: the store answers a repeat purchase, nothing is spent and no toast is due
        result = purchases.rxBuy(PurchaseParams.buyChapters(1001, Collections.singletonList(100103L),
                null, activity, 5, 5, null)).blockingFirst();
        assertEquals(OrderStatus.SUCCEED, result.status);
        assertFalse(result.needShowToast);
        assertEquals(25, purchases.getLeftCurrency());
    }

    @Test
    public void aBookBoughtFromAScreenTheUserHasLeftStillGoesOnTheShelf() throws Exception {
        // The whole of book 1001 at price 10, bought with a weak activity reference that is
        // emptied before rxBuy runs.
        PurchaseParams params = PurchaseParams.buyTotalBook(1001, 0, null, activity, 10, 10, 10, false, null);
        params.activityRef.clear(); // the buying screen is gone before the shelf task runs
        assertEquals(OrderStatus.SUCCEED, purchases.rxBuy(params).blockingFirst().status);
        // The shelf record is looked up by book id and the signed-in uid, so the uid is read here.
        // The cover file is named after the book id. Its length must be non-zero, which means it
        // was written, not just created. The preference flag defaults to true, so that check
        // passes only once the flag has been written as false.
        String uid = Abase.getAppComponent().provideAuthorityManager().getUid();
        File cover = new File(EBookUtils.getCoverPath(), "1001.jpg");
        // shelved, its cover fetched and the shelf add uploaded
        await(() -> BookshelfRecord.loadUserMZBook(1001, uid) != null && cover.length() > 0
                && !activity.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", 0)
                        .getBoolean("shelf_has_un_update", true));
    }

    /**
     * Book 1007 at price 40 goes beyond the balance. blockingFirst rethrows the observable's
     * error, so fail is reached only if the order completed.
     */
    @Test
    public void notEnoughCoinsOpensTheRechargeAndAnUnpaidRechargeBuysNothing() {
        try {
            purchases.rxBuy(PurchaseParams.buyTotalBook(1007, 10, null, activity, 40, 40, 40, false, null))
                    .blockingFirst();
            fail("bought without the coins");
        } catch (PurchaseException e) {
            // the pay screen's "not paid" answer, as PaySubscribe reports it
            assertEquals(123123, e.getErrorCode());
        }
        // Checked after the error: the unpaid recharge left book 1007 without a purchase record.
        assertFalse(purchases.isBookPurchased(1007));
    }

    /**
     * Heard is unregistered in finally, so a failing assertion does not leave it on the default
     * bus for later tests.
     */
    @Test
    public void theCartRefusesABoughtBookAndTakesANewOne() throws Exception {
        Heard heard = new Heard();
        EventBus.getDefault().register(heard);
        try {
            // the whole of 1001 (its two paid chapters) for 10 of the 30 coins
            assertEquals(OrderStatus.SUCCEED, purchases.rxBuy(PurchaseParams.buyTotalBook(1001, 0, null, activity,
                    10, 10, 10, false, null)).blockingFirst().status);
            // The whole book is confirmed as bought before it is offered to the cart.
            assertTrue(purchases.isBookFullPurchased(1001));
            // The answer arrives as a CartEvent. The first event heard must be FAILED with error
            // code 120045, and book 1001 must stay out of the cart.
            carts.addToCart(1001, "detail", "", 0);
            await(() -> !heard.events.isEmpty());
            assertEquals(CartEvent.EventType.FAILED, heard.events.get(0).getEventType());
            assertEquals(120045, heard.events.get(0).getErrorCode());
            assertFalse(carts.isInCart(1001));

            // Book 1004 has not been bought. The test waits for the cart cache to be valid,
            // reloads the cart and waits for 1004 to show. A single cart book then proves the
            // refused 1001 never got in.
            carts.addToCart(1004, "detail", "", 0);
            await(carts::getIsCacheValid);
            carts.reloadCartBooks();
            await(() -> carts.isInCart(1004));
            assertEquals(1, carts.getCartBooks().size());
            assertEquals(1004, carts.getCartBooks().get(0).id);
        } finally {
            EventBus.getDefault().unregister(heard);
        }
    }
}
