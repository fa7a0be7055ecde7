// Stand-in for the Flyme common library's com.meizu.common.util.SearchAnimHelper: sets up the
// shared-element move of the search box (its transitionName is the string
// mc_search_view_share_element_name) into the activity that opens.
package com.meizu.common.util;

import android.app.Activity;
import android.transition.ChangeBounds;
import android.transition.Transition;
import android.view.Window;
import android.view.animation.PathInterpolator;

public class SearchAnimHelper {

    private SearchAnimHelper() {
    }

    public static void setupSearchTransition(Activity activity) {
        Window window = activity.getWindow();
        Transition move = new ChangeBounds();
        move.setDuration(300);
        move.setInterpolator(new PathInterpolator(0.12f, 0f, 0.1f, 1f));
        window.setSharedElementEnterTransition(move);
        window.setSharedElementReturnTransition(move);
    }
}
