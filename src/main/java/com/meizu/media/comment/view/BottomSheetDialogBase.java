package com.meizu.media.comment.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

/**
 * A dialog that sits at the bottom of the screen, full width, its height set by setPeekHeight. The page that
 * owns it passes its start/resume/pause/stop/destroy on (subclasses forward them to their content).
 */
public class BottomSheetDialogBase extends Dialog {
    private int peekHeight = WindowManager.LayoutParams.WRAP_CONTENT;

    public BottomSheetDialogBase(Context context, int theme, boolean canceledOnTouchOutside) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, peekHeight);
        }
    }

    /** The height the sheet takes on screen. */
    public void setPeekHeight(int height) {
        peekHeight = height;
        Window window = getWindow();
        if (window != null) {
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, height);
        }
    }

    /** The screen height less the status bar. */
    public int getWindowHeight() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = id > 0 ? getContext().getResources().getDimensionPixelSize(id) : 0;
        return dm.heightPixels - statusBar;
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void start() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void destroy() {
    }
}
