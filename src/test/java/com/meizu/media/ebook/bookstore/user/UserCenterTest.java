/*
 * Tests the user centre while signed out: the hub opens from its intent action with no signed-in
 * account and shows "Not signed in". An account is then placed on the device, and tapping the
 * coins row must end in MyCoinsActivity being started, so the sign-in happens inside the tap.
 */
package com.meizu.media.ebook.bookstore.user;

import static com.meizu.media.ebook.bookstore.UserTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.bookstore.pay.coins.MyCoinsActivity;
import com.meizu.media.ebook.common.base.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The user centre (the main screen's avatar). */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    @Test
    public void signedOutTheCoinsRowSignsInThenOpensMyCoins() throws Exception {
        // false leaves the app without a signed-in account, unlike the other user tests.
        accounts(false);
        Activity activity = open(FragmentsActivity.class, new Intent("com.zhaoxitech.reader.usercenter"));
        assertTrue(AppTestSupport.await(() -> shows(activity, "Not signed in")));
        // The account now exists on the device, but the app has not signed in yet.
        accountOnDevice();
        // the row asks the account system for the account's token and signs the app in first
        tap(activity, "Book coins");
        Intent next = started();
        // The started intent names MyCoinsActivity, so the tap went on to the coins page after
        // signing in.
        assertEquals(MyCoinsActivity.class.getName(), next.getComponent().getClassName());
    }
}
