package com.meizu.media.ebook.reader.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.media.ebook.bookstore.pay.coins.CoinComboActivity;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.common.utils.router.ReaderRouterConstant;
import com.meizu.media.ebook.reader.DownloadActivity;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.reader.common.ReadConfigs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The reader opened on an unbought paid chapter of an online serial shows its buy view. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ReaderBuyTest {
    private StoreServer server;
    private ActivityController<ReaderActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        AppTestSupport.stop(server);
    }

    private static String text(ReaderActivity activity) {
        try {
            String text = activity.readerController.getCurrentBook() == null ? null : activity.readerController.getPageText();
            return text == null ? "" : text;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The buy view's button (inflated when the view gets its book) reads this. */
    private static boolean shows(ReaderActivity activity, String label) {
        TextView buy = activity.findViewById(R.id.buy);
        return buy != null && buy.isShown() && label.contentEquals(buy.getText());
    }

    /** Whether the page on screen has text drawn below the summary's lines (rows 35-55% down). */
    private static boolean drawnBelowSummary(ReaderActivity activity) {
        View page = activity.findViewById(R.id.reader_view);
        Bitmap b = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(b));
        for (int y = b.getHeight() * 35 / 100; y < b.getHeight() * 55 / 100; y++) {
            for (int x = 0; x < b.getWidth(); x++) if (Color.red(b.getPixel(x, y)) < 100) return true;
        }
        return false;
    }

    /** The account's balance on the server stand-in (the test account starts with 10 coins). */
    private void coins(int coins) throws Exception {
        java.lang.reflect.Field field = StoreServer.class.getDeclaredField("coins");
        field.setAccessible(true);
        field.setInt(server, coins);
    }

    /**
     * Too few coins: Buy becomes Top up and opens coin_combo; with enough, Buy buys and the full text shows.
     * At night the panel is the page's dark colour and its title the night text colour.
     */
    @Test
    public void unboughtChapterShowsBuyViewThatRechargesOrBuys() throws Exception {
        assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
        coins(3);
        ReadConfigs.getInstance().setCurrentColorTheme("night_theme");
        Intent intent = new Intent().setClassName("com.example.reader", ReaderActivity.class.getName());
        ReadEntry.getReaderIntent(intent);
        intent.putExtra(ReaderRouterConstant.READER_BOOK_ID, "1001");
        intent.putExtra(ReaderRouterConstant.READER_BOOK_CP, CP.CHINESEALL);
        intent.putExtra(ReaderRouterConstant.READER_CHAPTER_ID, "100103"); // Chapter 3 The Ferryman, 5 coins
        intent.setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
        controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup().visible();
        ReaderActivity activity = controller.get();
        assertTrue(AppTestSupport.await(() -> activity.findViewById(R.id.buy_view).isShown()
                && shows(activity, "Top up")));
        View panel = activity.findViewById(R.id.buy_view);
        Bitmap drawn = Bitmap.createBitmap(panel.getWidth(), panel.getHeight(), Bitmap.Config.ARGB_8888);
        panel.draw(new Canvas(drawn));
        assertTrue(Color.red(drawn.getPixel(4, drawn.getHeight() / 2)) < 100); // in the panel's left padding
        assertEquals(ReadConfigs.getInstance().getContentTextColor(), ((TextView) activity.findViewById(R.id.title)).getCurrentTextColor());
        assertTrue(AppTestSupport.await(() -> text(activity).contains("The ferryman asked")));
        assertTrue(!text(activity).contains("stopped rowing"));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the reader's start asks for permissions, which the test support has granted
        }
        AppTestSupport.findHolding(activity.findViewById(R.id.buy_view), "More chapters").performClick();
        Intent[] download = new Intent[1];
        assertTrue(AppTestSupport.await(() -> download[0] != null
                || (download[0] = AppTestSupport.nextStarted()) != null));
        assertEquals(DownloadActivity.class.getName(), download[0].getComponent().getClassName());
        activity.findViewById(R.id.buy).performClick();
        Intent[] next = new Intent[1];
        assertTrue(AppTestSupport.await(() -> next[0] != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null));
        assertEquals(CoinComboActivity.class.getName(), next[0].getComponent().getClassName());
        assertEquals(2, next[0].getIntExtra("jump_type", 0));
        // the pay stand-in leaves the recharge unpaid; with the account topped up elsewhere the chapter opens again
        controller.pause().stop().destroy();
        coins(10);
        ReadConfigs.getInstance().setCurrentColorTheme("day_theme");
        controller = Robolectric.buildActivity(ReaderActivity.class, intent).setup().visible();
        ReaderActivity again = controller.get();
        assertTrue(AppTestSupport.await(() -> shows(again, "Buy this chapter")));
        again.findViewById(R.id.buy).performClick();
        assertTrue(AppTestSupport.await(() -> !again.findViewById(R.id.buy_view).isShown()
                && text(again).contains("the ferryman stopped rowing") && drawnBelowSummary(again)));
    }
}
