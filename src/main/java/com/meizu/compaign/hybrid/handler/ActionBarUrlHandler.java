/*
 * Lets a web page set the titles of its hosting activity's action bar and show or hide it, under
 * the handler key "actionbar". Each method looks the action bar up again through ThemeSupport and
 * does nothing when the activity has none.
 */
package com.meizu.compaign.hybrid.handler;

import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.Parameter;
import com.meizu.compaign.hybrid.support.theme.ThemeSupport;
import com.meizu.compaign.hybrid.support.theme.actionbar.IActionBar;

/** The page activity's action bar: its titles, shown or hidden. */
public class ActionBarUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "actionbar";
    }

    @HandlerMethod
    public void setTitle(@Parameter("title") String title, @Parameter("subTitle") String subTitle) {
        IActionBar actionBar = ThemeSupport.getActionBarFromActivity(mActivity);
        if (actionBar != null) {
            actionBar.setTitle(title);
            // The subtitle is replaced on every call as well, even when the page only means to
            // change the title.
            actionBar.setSubtitle(subTitle);
        }
    }

    @HandlerMethod
    public void show(@Parameter("show") boolean show) {
        IActionBar actionBar = ThemeSupport.getActionBarFromActivity(mActivity);
        if (actionBar != null) {
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
    }
}
