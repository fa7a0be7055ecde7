/*
 * Tests the confirm-purchase sheet and the shopping cart against the StoreServer, with the test
 * account signed in by accounts(true) in setUp. Screens are opened with UserTestSupport's open,
 * read with shows and driven with tap. Each intent a screen starts is fetched with started() and
 * opened in turn, so a flow is followed one screen at a time. The sheet tests compare book prices
 * with the 30-coin balance. The cart tests add books through the app's CartManager or straight on
 * the server, then check listing, refetching on return, discount totals and deletion in edit mode.
 */
package com.meizu.media.ebook.bookstore.pay;

import static com.meizu.media.ebook.bookstore.UserTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.bookstore.pay.coins.CoinComboActivity;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.pay.CartManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The confirm-purchase sheet (route bottom_buy) and the cart that opens it; the test account has 30 coins. */
@RunWith(RobolectricTestRunner.class)
public class BottomBuyDialogActivityTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        // With true the account is present and signed in; UserCenterTest passes false for the
        // signed-out case.
        accounts(true);
    }

    @After
    public void tearDown() {
        stop(server);
    }

    /** The sheet as the reader opens it for a book. */
    private static Activity sheet(long bookId) {
        // The sheet reads everything from the "data_bundle" extra; the title is made from the id,
        // e.g. "Book 1001".
        Bundle bundle = new Bundle();
        bundle.putString("book_title", "Book " + bookId);
        bundle.putLong("book_id", bookId);
        // The intent names no component, so open is given the activity class explicitly.
        return open(BottomBuyDialogActivity.class, new Intent().putExtra("data_bundle", bundle));
    }

    @Test
    public void enoughCoinsConfirmsTheBuy() throws Exception {
        Activity sheet = sheet(1001);
        // Book 1001 costs 10 coins, within the 30 the account holds, so Buy is offered rather than
        // Top up.
        assertTrue(AppTestSupport.await(() -> shows(sheet, "10 coins")));
        tap(sheet, "Buy");
        // Buying finishes the sheet with RESULT_OK.
        assertTrue(sheet.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sheet).getResultCode());
        // The default of true in getBooleanExtra makes this fail when the "insufficient_balance"
        // extra is missing as well as when it is true.
        assertFalse(shadowOf(sheet).getResultIntent().getBooleanExtra("insufficient_balance", true));
    }

    @Test
    public void tooFewCoinsOffersTheRecharge() throws Exception {
        Activity sheet = sheet(1007);
        // Book 1007 costs more than the 30-coin balance, so the sheet offers a recharge instead of
        // the purchase.
        assertTrue(AppTestSupport.await(() -> shows(sheet, "Top up")));
        tap(sheet, "Top up");
        Intent next = started();
        assertEquals(CoinComboActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is opened unchanged, so the combo screen receives whatever the sheet
        // put in it.
        Activity combos = open(CoinComboActivity.class, next);
        assertTrue(AppTestSupport.await(() -> shows(combos, "600 coins")));
    }

    @Test
    public void theCartListsItsBookAndBuysThroughTheSheet() throws Exception {
        Activity cartScreen = cartWithAShortWalk();
        tap(cartScreen, "Buy (1)");
        Intent next = started();
        assertEquals(BottomBuyDialogActivity.class.getName(), next.getComponent().getClassName());
        Activity sheet = open(BottomBuyDialogActivity.class, next);
        // The cart's book 1005 costs more than the balance even after the discount, so its sheet
        // also offers Top up.
        assertTrue(AppTestSupport.await(() -> shows(sheet, "Top up")));
    }

    /** Puts book 1005 in the cart and opens the cart once it lists the book. */
    private Activity cartWithAShortWalk() throws Exception {
        // The CartManager is taken from the app's component, so the screen opened next reads the
        // same cart state.
        CartManager cart = Abase.getAppComponent().provideCartManager();
        cart.addToCart(1005, "detail", "", 0);
        // Waits until the cart cache is valid again after the add, so the cart screen finds the
        // book when it loads.
        assertTrue(AppTestSupport.await(cart::getIsCacheValid));
        Activity cartScreen = open(ShoppingCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        assertTrue(AppTestSupport.await(() -> shows(cartScreen, "A Short Walk Through Old Maps")));
        return cartScreen;
    }

    /** Back on the cart from another screen, the cart is fetched again: a book put in it meanwhile on the account's other device shows. */
    @Test
    public void theCartIsFetchedAgainWhenTheUserComesBack() throws Exception {
        Activity cartScreen = cartWithAShortWalk();
        // Adds book 1004 through the store's HTTP API with the account's token, without
        // CartManager, the way another device would; the app knows nothing about it until it
        // fetches again.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(server.url()
                + "/api/v1/oauth/cart/add/book?bid=1004").openConnection();
        c.setRequestProperty("access_token", server.token());
        assertEquals(200, c.getResponseCode());
        // comeBack brings the cart screen back to the foreground, the point at which the cart has
        // to be fetched again.
        comeBack(cartScreen);
        assertTrue(AppTestSupport.await(() -> shows(cartScreen, "Letters to the Orchard")));
    }

    @Test
    public void theCartTakesTheFullCutOffAndRemovesABookInEditMode() throws Exception {
        CartManager cart = Abase.getAppComponent().provideCartManager();
        cart.addToCart(1004, "detail", "", 0);
        // Each add is awaited before the next one starts, so both books are known to be in the
        // cart before the screen opens.
        assertTrue(AppTestSupport.await(() -> cart.isInCart(1004)));
        cart.addToCart(1005, "detail", "", 0);
        assertTrue(AppTestSupport.await(() -> cart.isInCart(1005)));
        Activity cartScreen = open(ShoppingCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class));
        // 30 + 100 reach the offer's 50 twice: 2 x 10 off
        assertTrue(AppTestSupport.await(() -> shows(cartScreen, "A Short Walk Through Old Maps")));
        // Coins are shown as yuan at 100 coins to ¥1: a 130-coin total shows as ¥1.3, the 20-coin
        // discount as -¥0.2 and the 110 payable as ¥1.1.
        assertTrue(shows(cartScreen, "Total: ¥1.3") && shows(cartScreen, "Discount: -¥0.2") && shows(cartScreen, "Payable: ¥1.1"));

        // Edit mode makes a tap on a title select its row; "Delete (1)" counts the selected rows.
        shadowOf(cartScreen).clickMenuItem(com.meizu.media.ebook.bookstore.R.id.action_edit);
        tap(cartScreen, "A Short Walk Through Old Maps");
        // Deleting asks for confirmation in an AlertDialog; its positive button confirms the
        // deletion.
        tap(cartScreen, "Delete (1)");
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.await(() -> !shows(cartScreen, "A Short Walk Through Old Maps")));
        // Only the selected book goes: 1004 stays on screen while 1005 leaves both the screen and
        // CartManager.
        assertTrue(shows(cartScreen, "Letters to the Orchard"));
        assertFalse(cart.isInCart(1005));
    }

    @Test
    public void theSheetShowsTheFullCutAndWhatIsLeftToPay() throws Exception {
        // 100 coins of the offer "spend 50, save 10" reach it twice: spend 100, 20 off, 80 to pay of which the 30 coins cover 30
        Activity sheet = sheet(1005);
        assertTrue(AppTestSupport.await(() -> shows(sheet, "Spend ¥1.0, save ¥0.2")));
        // ¥0.5 is the 80 coins left to pay minus the 30 the balance covers, i.e. 50 coins; the
        // shortfall is why Top up is shown.
        assertTrue(shows(sheet, "¥0.5") && shows(sheet, "Top up"));
    }
}
