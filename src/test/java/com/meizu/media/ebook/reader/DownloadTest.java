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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J59/J60: "more chapters" from the reader lists the chapters; buying a selected paid chapter returns it for download. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
    }

    @After
    public void tearDown() {
        AppTestSupport.stop(server);
    }

    @Test
    public void buysSelectedChapterAndReturnsIt() throws Exception {
        // the extras of ReaderActivity.showDownloadActivity
        Intent intent = new Intent().putExtra(DownloadActivity.ARGUMENT_FOLLOW_NIGHTMODE, true)
                .putExtra("open_category_bookid", 1001L).putExtra("bookname", "The Iron Lantern");
        Activity a = Robolectric.buildActivity(DownloadActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.await(() -> AppTestSupport.find(a.getWindow().getDecorView(), "Chapter 3 The Ferryman") != null
                && ((TextView) a.findViewById(R.id.balance)).getText().toString().contains("30")));
        ExpandableListView list = a.findViewById(R.id.download_list);
        View row = AppTestSupport.find(list, "Chapter 3 The Ferryman");
        while (row.getParent() != list) row = (View) row.getParent();
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        assertTrue(((TextView) a.findViewById(R.id.total_count)).getText().toString().contains("5"));
        a.findViewById(R.id.buy_layout_buy).performClick();
        assertTrue(AppTestSupport.await(a::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(1, shadowOf(a).getResultIntent().getLongArrayExtra(DownloadActivity.EXTRA_SELECT).length);
    }
}
