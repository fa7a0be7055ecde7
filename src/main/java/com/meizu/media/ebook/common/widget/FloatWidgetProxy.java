/*
 * Wraps one FloatWidget built from the given Activity and forwards open, close and onDestroy to
 * it, passing each boolean flag straight through.
 */
package com.meizu.media.ebook.common.widget;

import android.app.Activity;

import com.meizu.compaign.floatwidget.FloatWidget;

public class FloatWidgetProxy {

    private FloatWidget floatWidget;

    public FloatWidgetProxy(Activity activity) {
        floatWidget = new FloatWidget(activity);
    }

    public void open(boolean isVerticalScreen) {
        floatWidget.open(isVerticalScreen);
    }

    public void close(boolean isFullScreen) {
        floatWidget.close(isFullScreen);
    }

    public void onDestroy() {
        floatWidget.onDestroy();
    }
}
