/*
 * Hosts the book detail screen as a routed FragmentsActivity. Relaunches are passed on to the
 * BookDetailFragment already shown, and a relaunch that reordered it to the front makes finish
 * bring its task back forward.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;

import com.meizu.media.ebook.bookstore.common.FragmentsActivity;
import com.meizu.media.ebook.common.serverapi.ServerApi;
import com.ralvania.router.annotations.Router;

@Router(path = "book_detail")
public class BookDetailActivity extends FragmentsActivity {
    /**
     * Set true only by a reorder-to-front relaunch without NOT_CLEAR; read in finish.
     */
    boolean moveTaskToFrontOnFinish;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) > 0) {
            moveTaskToFrontOnFinish = true;
        }
        // Checked after the flag test, so NOT_CLEAR wins when both are present.
        if (intent.getBooleanExtra("NOT_CLEAR", false)) {
            moveTaskToFrontOnFinish = false;
        }

        if (getSupportFragmentManager().getFragments() != null
            && getSupportFragmentManager().getFragments().get(0) instanceof BookDetailFragment
            && intent.getExtras() != null) {
            // Mirrors the parcelled book's id and name into plain extras before getExtras is
            // called, so the fragment receives them under book_id and book_name.
            ServerApi.Book book = intent.getExtras().getParcelable("argument_book");
            if (book != null) {
                intent.putExtra("book_id", book.id);
                intent.putExtra("book_name", book.name);
            }
            ((BookDetailFragment)getSupportFragmentManager().getFragments().get(0)).onNewIntent(intent.getExtras());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Needs API 19 or later, another activity below this one in the task, and the flag set.
        if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.KITKAT && !isTaskRoot() && moveTaskToFrontOnFinish) {
            ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
            am.moveTaskToFront(getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
