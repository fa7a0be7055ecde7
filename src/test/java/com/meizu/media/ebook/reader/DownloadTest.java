/*
 * Signs the test account in against a fresh server, then drives DownloadActivity for book 1001
 * through buy. buy opens the screen, waits for the chapters and a balance of 30, selects the named
 * chapters, presses buy and returns the finished activity with its result. One test then opens the
 * reader's catalogue and checks that its download button starts DownloadActivity. The other opens
 * ReaderActivity on the book, feeds it the result of buying two chapters and waits for its
 * download to reach full progress. The class pins the screen size and uses native graphics for the
 * rendered lists.
 */
package com.meizu.media.ebook.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.enums.CP;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.databases.ChapterContent_Table;
import com.meizu.media.ebook.common.enums.BookType;
import com.meizu.media.ebook.common.utils.router.ReadEntry;
import com.meizu.media.ebook.common.utils.router.ReaderRouterConstant;
import com.meizu.media.ebook.reader.reader.ReaderActivity;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

/** "More chapters" from the reader lists the chapters; buying selected paid chapters returns them for download. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DownloadTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        // Sign-in must succeed before any screen opens, because the buy flow needs the account's
        // coins.
        assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    /** Opens the download screen of The Iron Lantern, selects these chapters and buys them; returns the screen. */
    private static Activity buy(String... chapters) throws Exception {
        // the extras of ReaderActivity.showDownloadActivity
        Intent intent = new Intent().putExtra(DownloadActivity.ARGUMENT_FOLLOW_NIGHTMODE, true)
                .putExtra("open_category_bookid", 1001L).putExtra("bookname", "The Iron Lantern");
        // setup returns before the store answers, so the wait covers both the chapter list and the
        // balance text. The balance must read 30 before anything is bought.
        Activity a = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.await(() -> AppTestSupport.find(a.getWindow().getDecorView(), "Chapter 3 The Ferryman") != null
                && ((TextView) a.findViewById(R.id.balance)).getText().toString().contains("30")));
        // Each found text is walked up to the list's direct child so getPositionForView can map it
        // to a flat position. performItemClick with that position and its id then selects the
        // chapter as a tap would.
        ExpandableListView list = a.findViewById(R.id.download_list);
        for (String chapter : chapters) {
            View row = AppTestSupport.find(list, chapter);
            while (row.getParent() != list) row = (View) row.getParent();
            int position = list.getPositionForView(row);
            list.performItemClick(row, position, list.getItemIdAtPosition(position));
        }
        // The order makes a round trip to the server, so the finish is awaited. The screen must
        // then close with RESULT_OK.
        a.findViewById(R.id.buy_layout_buy).performClick();
        assertTrue(AppTestSupport.await(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return a;
    }

    @Test
    public void buysSelectedChapterAndReturnsIt() throws Exception {
        Activity a = buy("Chapter 3 The Ferryman");
        // Only the one selected chapter comes back in EXTRA_SELECT.
        assertEquals(1, shadowOf(a).getResultIntent().getLongArrayExtra(DownloadActivity.EXTRA_SELECT).length);
        // the reader's catalogue (the extras of ReaderActivity.openCatalogue): one chapter is still to buy, so its
        // download button shows and opens this screen
        Intent open = new Intent().putExtra("follow_night_mode", true).putExtra("open_category_bookid", 1001L)
                .putExtra("open_category_booktype", BookType.ONLINE_TXT).putExtra("bookname", "The Iron Lantern");
        // The button's visibility is polled because it appears only after the catalogue has
        // loaded.
        Activity catalogue = Robolectric.buildActivity(ChapterActivityNew.class, open).setup().get();
        assertTrue(AppTestSupport.await(() -> catalogue.findViewById(R.id.chapter_list_download).getVisibility() == View.VISIBLE));
        catalogue.findViewById(R.id.chapter_list_download).performClick();
        // Only the next started activity is checked, so the download screen must be the first
        // thing this catalogue starts.
        assertEquals(DownloadActivity.class.getName(), shadowOf(catalogue).getNextStartedActivity().getComponent().getClassName());
    }

    /** The reader downloads both bought chapters (its own look-up of them, unbought, got no address) to the end. */
    @Test
    public void readerDownloadsBoughtChapters() throws Exception {
        // Registers 1,048,576 blocks for the files directory, 524,288 of them free and available,
        // so a free-space check on that directory sees room.
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 1 << 20, 1 << 19, 1 << 19);
        Intent open = new Intent().setClassName("com.example.reader", ReaderActivity.class.getName());
        // getReaderIntent is applied first, so the book id, cp and action set below are the last
        // values written to the intent.
        ReadEntry.getReaderIntent(open);
        open.putExtra(ReaderRouterConstant.READER_BOOK_ID, "1001").putExtra(ReaderRouterConstant.READER_BOOK_CP, CP.CHINESEALL)
                .setAction(ReaderRouterConstant.ACTION_OPEN_BOOK);
        // visible() attaches the window. The await then waits for chapter 100102 to be stored,
        // which shows the reader's own early fetch ran before anything is bought.
        ReaderActivity reader = Robolectric.buildActivity(ReaderActivity.class, open).setup().visible().get();
        // the reader fetches the first chapters ahead: the free ones come, the third (unbought) gets no address
        assertTrue(AppTestSupport.await(() -> new Select().from(ChapterContent.class).where(ChapterContent_Table.chapter_id.eq(100102L)).querySingle() != null));
        // buy runs while the reader is alive. Its result intent carries the two selected chapters.
        Intent result = shadowOf(buy("Chapter 3 The Ferryman", "Chapter 4 Night Market")).getResultIntent();
        Intent request = new Intent(reader, DownloadActivity.class);
        // The same request object goes to startActivityForResult and to receiveResult, so the
        // shadow can find request code 2 for it and deliver the result to the reader as if
        // DownloadActivity had returned.
        reader.startActivityForResult(request, 2);
        shadowOf(reader).receiveResult(request, Activity.RESULT_OK, result);
        // downloadProgress and downloadStatus are private reader fields read by reflection. The
        // wait ends only when progress is 1f and status is 4 at the same time.
        assertTrue(AppTestSupport.await(() -> (Float) ReflectionHelpers.getField(reader, "downloadProgress") == 1f
                && (Integer) ReflectionHelpers.getField(reader, "downloadStatus") == 4));
    }
}
