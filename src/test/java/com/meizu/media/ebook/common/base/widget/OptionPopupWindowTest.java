package com.meizu.media.ebook.common.base.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Text selection: the reader's ActionMode callbacks make the menu, the popup shows one
 * button per item, and a tap runs the callback's action (copy, highlight, note) and closes it.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionPopupWindowTest {

    @Test
    public void tapRunsTheCallbacksActionAndCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root, new ViewGroup.LayoutParams(1080, 1920));
        final List<String> calls = new ArrayList<>();
        ActionMode.Callback callback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(0, android.R.id.copy, 0, "Copy");
                menu.add(0, 2, 1, "Highlight");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                calls.add(item.getTitle().toString());
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                calls.add("destroy");
            }
        };
        OptionPopupWindow popup = new OptionPopupWindow(activity);
        popup.startPopupActionMode(root, callback);
        popup.showOptions(root, new RectF(100, 600, 500, 700), false);
        assertTrue(popup.isShowing());

        ViewGroup row = (ViewGroup) popup.getContentView();
        assertEquals(2, row.getChildCount());
        row.getChildAt(1).performClick();

        assertFalse(popup.isShowing());
        assertEquals("[Highlight, destroy]", calls.toString());
    }

    /** The sign-in award bubble moved from the parent's left edge to its middle points its arrow at the new anchor. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void awardArrowPointsAtItsAnchor() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout parent = new RelativeLayout(activity);
        SignInAwardView award = awardIn(parent);
        award.setData("Signed in for 3 days", false, Color.RED, 10, 200);
        layOut(parent);
        award.setData("Signed in for 3 days", false, Color.RED, 300, 200);
        layOut(parent);

        Bitmap bitmap = Bitmap.createBitmap(award.getWidth(), award.getHeight(), Bitmap.Config.ARGB_8888);
        award.draw(new Canvas(bitmap));
        // Just under the bubble, above the anchor, is the arrow.
        assertEquals(Color.RED, bitmap.getPixel(300 - award.getLeft(), award.getHeight() - 3));
    }

    /** A sign-in award bubble added to the parent, sized by its content. */
    private static SignInAwardView awardIn(RelativeLayout parent) {
        SignInAwardView award = new SignInAwardView(parent.getContext());
        parent.addView(award, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return award;
    }

    /** Three layout passes, as the bubble places itself by its parent's width from the pass before. */
    private static void layOut(ViewGroup parent) {
        for (int i = 0; i < 3; i++) {
            parent.requestLayout();
            parent.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
            parent.layout(0, 0, 600, 300);
        }
    }

    /** Longer text for a bubble already shown makes it wider, still centred on its anchor. */
    @Test
    public void awardBubbleFitsNewText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout parent = new RelativeLayout(activity);
        SignInAwardView award = awardIn(parent);
        activity.setContentView(parent, new ViewGroup.LayoutParams(600, 300));
        award.setData("3 days", false, Color.RED, 300, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        int before = award.getWidth();

        award.setData("Signed in for 3 days", false, Color.RED, 300, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(award.getWidth() > before);
        assertEquals(300, award.getLeft() + award.getWidth() / 2);
    }
}
