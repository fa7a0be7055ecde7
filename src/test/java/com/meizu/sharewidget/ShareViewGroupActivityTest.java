package com.meizu.sharewidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.GridView;

import com.meizu.sharewidget.activity.ShareViewGroupActivity;
import com.meizu.sharewidget.utils.DisplayResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The share panel lists the apps that take its ACTION_SEND intent and starts the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class ShareViewGroupActivityTest {

    @Test
    public void listsSendTargetsAndStartsTheTappedOne() throws Exception {
        ComponentName target = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(target);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "image/*");
        // Implicit intents resolve only to activities whose filter includes CATEGORY_DEFAULT, so
        // without it the target would not be listed.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addIntentFilterForActivity(target, filter);

        Intent intent = new Intent(Intent.ACTION_SEND).setType("image/*").putExtra("IS_FORCE_KEEP", true);
        ShareViewGroupActivity activity = Robolectric.buildActivity(ShareViewGroupActivity.class, intent).setup().get();

        // Finds the grid by position as the third child of share_widget, so this breaks if the
        // panel's layout order changes.
        GridView grid = (GridView) ((android.view.ViewGroup) activity.findViewById(R.id.share_widget)).getChildAt(2);
        // Only the registered target matches the send intent, so the grid holds exactly one entry.
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("com.example.chat.ShareActivity",
                ((DisplayResolveInfo) grid.getAdapter().getItem(0)).ri.activityInfo.name);

        // Builds the cell through the adapter so there is a view to pass to performItemClick.
        View cell = grid.getAdapter().getView(0, null, grid);
        grid.performItemClick(cell, 0, 0);
        // The intent started by the tap must name the registered component.
        assertEquals(target, com.example.reader.AppTestSupport.nextStarted().getComponent());
    }
}
