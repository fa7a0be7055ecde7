package com.meizu.media.ebook.bookstore.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TmpExploreTest {
    static void dump(View v, String ind) {
        String id = "";
        try { if (v.getId() > 0) id = " #" + v.getResources().getResourceEntryName(v.getId()); } catch (Exception e) {}
        System.out.println(ind + v.getClass().getSimpleName() + id + (v instanceof TextView ? " \"" + ((TextView) v).getText() + "\"" : "") + (v.getVisibility() != View.VISIBLE ? " (hidden)" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }
    void run(Intent i) throws Exception {
        StoreServer s = AppTestSupport.start();
        System.setProperty("store.log", "true");
        try {
            if (System.getProperty("signin") != null) org.junit.Assert.assertTrue(com.meizu.media.ebook.common.Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(com.meizu.account.oauth.MzAuthenticator.TEST_TOKEN, true));
            Activity a = StorePagesTest.open(i);
            AppTestSupport.await(() -> false);
            String t = System.getProperty("tap");
            if (t != null) { System.out.println("==== before tap"); dump(a.getWindow().getDecorView(), ""); StorePagesTest.tap(a, t); AppTestSupport.await(() -> false); }
            System.out.println("==== " + i.getAction());
            dump(a.getWindow().getDecorView(), "");
        } catch (Throwable t) { t.printStackTrace(System.out); }
        finally { AppTestSupport.stop(s); }
    }
    @Test public void x() throws Exception {
        String w = System.getProperty("what", "booklist");
        if (w.equals("booklist")) run(new Intent(RouterConstant.ACTION_BOOK_LIST).putExtra("book_list.id", 301L).putExtra("book_list.name", "Rainy day reading").putExtra("show_header", true));
        if (w.equals("discount")) run(new Intent(RouterConstant.ACTION_DISCOUNT).putExtra("discount_id", 801L).putExtra("discount_name", "Spend 50, save 10").putExtra("show_header", true));
        if (w.equals("subject")) run(new Intent(RouterConstant.ACTION_SUBJECT_HISTORY));
        if (w.equals("author")) run(new Intent(RouterConstant.ACTION_AUTHOR_DETAIL).putExtra("author_detail_author_id", 501L).putExtra("author_detail_author_name", "Chen Mo"));
        if (w.equals("freebooks")) run(new Intent(RouterConstant.ACTION_FREES_BOOKS).putExtra("topic_id", 601L).putExtra("topic_tile", "Free this week").putExtra("topic_time_begin", System.currentTimeMillis()/1000-100).putExtra("topic_time_end", System.currentTimeMillis()/1000+86400));
        if (w.equals("specialbooks")) run(new Intent(RouterConstant.ACTION_SPECIAL_BOOKS).putExtra("topic_id", 701L).putExtra("topic_tile", "Half price").putExtra("topic_time_begin", System.currentTimeMillis()/1000-100).putExtra("topic_time_end", System.currentTimeMillis()/1000+86400));
    }
}
