/*
 * Tests the coin balance screen, opened through its deep link, with the test account signed in
 * holding 30 coins. Tapping a combo starts a recharge through MzOpenPayPlatform, whose test result
 * code decides what happens. With the default code nothing is started and the balance stays 30.
 * With RESULT_PAID the charge-success screen shows 630, and the balance, bills and coin details on
 * the coins screen follow from it.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import static com.meizu.media.ebook.bookstore.UserTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.open.pay.sdk.MzOpenPayPlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My coins (/direct/user_book_coins): the balance and the embedded recharge; the pay stand-in leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class MyCoinsActivityTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        accounts(true);
    }

    @After
    public void tearDown() {
        stop(server);
    }

    @Test
    public void showsTheBalanceAndAnUnpaidRechargeAddsNoCoins() throws Exception {
        // Opening through an ACTION_VIEW URI checks that the deep-link route reaches this screen,
        // not only that the class can start.
        Activity activity = open(MyCoinsActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("flyme://com.meizu.media.ebook/direct/user_book_coins")));
        assertTrue(AppTestSupport.await(() -> shows(activity, "600 coins")));
        // "30" is the account's balance before any recharge.
        assertTrue(shows(activity, "30"));
        tap(activity, "600 coins");
        // There is no event to wait for here, so await is handed a clock condition purely as a
        // two-second pause that lets the recharge run; its result is ignored.
        long end = System.currentTimeMillis() + 2000;
        AppTestSupport.await(() -> System.currentTimeMillis() > end);
        // no charge-success screen, the balance unchanged
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The balance still reads 30 after the unpaid recharge.
        assertTrue(shows(activity, "30"));
    }

    @Test
    public void aPaidRechargeAddsTheCoins() throws Exception {
        // The result code is set on the class before the screen opens; the finally block puts it
        // back to RESULT_CANCELLED, the unpaid result the first test relies on.
        MzOpenPayPlatform.setResultCodeForTest(MzOpenPayPlatform.RESULT_PAID);
        try {
            Activity activity = open(MyCoinsActivity.class, new Intent(Intent.ACTION_VIEW,
                    Uri.parse("flyme://com.meizu.media.ebook/direct/user_book_coins")));
            assertTrue(AppTestSupport.await(() -> shows(activity, "600 coins")));
            tap(activity, "600 coins");
            Intent next = started();
            assertEquals(ChargeSuccessActivity.class.getName(), next.getComponent().getClassName());
            Activity success = open(ChargeSuccessActivity.class, next);
            // 30 coins before plus the 600 bought gives the 630 shown.
            assertTrue(AppTestSupport.await(() -> shows(success, "Balance: 630 coins")));
            success.onBackPressed();
            // Once the success screen is closed, bringing the coins screen back must fetch the new
            // balance.
            comeBack(activity);
            assertTrue(AppTestSupport.await(() -> shows(activity, "630")));
            // the bills list the recharge; the details, the coins' expiry
            shadowOf(activity).clickMenuItem(com.meizu.media.ebook.bookstore.R.id.action_list);
            // The bills screen comes from the action_list menu item and is opened from the intent
            // it starts.
            Activity bills = open(CoinsBillsActivity.class, started());
            assertTrue(AppTestSupport.await(() -> shows(bills, "+600")));
            // The tap goes to the coins screen, which is still live after the bills screen was
            // opened from it.
            tap(activity, "Coin details");
            Activity details = open(CoinsDetailActivity.class, started());
            assertTrue(AppTestSupport.await(() -> shows(details, "630 coins") && shows(details, "expires")));
        } finally {
            MzOpenPayPlatform.setResultCodeForTest(MzOpenPayPlatform.RESULT_CANCELLED);
        }
    }
}
