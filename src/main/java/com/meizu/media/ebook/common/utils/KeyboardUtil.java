/*
 * Static helpers that show or hide the soft keyboard for a view or a window, and detect the
 * keyboard by watching the decor view's layout. addKeyboardCallback registers a global layout
 * listener that measures how much of the root view lies outside the window's visible frame and
 * compares it with the first value it measured. A rise beyond 96 dp fires onKeyboardShow once, and
 * a return to exactly that first value fires onKeyboardHide once. The listener is also stored on
 * the callback so the caller can later remove it from the view tree observer.
 */
package com.meizu.media.ebook.common.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtil {
    public static void showKeyboard(View view){
        if(view == null){
            return;
        }
        // showSoftInput acts on the focused view, so focus is requested first; SHOW_FORCED keeps
        // the keyboard up until it is hidden explicitly.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view,InputMethodManager.SHOW_FORCED);
    }

    public static void hideKeyboard(View view){
        if(view == null){
            return;
        }
        view.clearFocus();
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The window token of the given view decides which window's keyboard is hidden; nothing is
        // sent when the input method manager reports no active view.
        if(imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Window window){
        window.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    public static void addKeyboardCallback(Window window, final KeyboardCallback callback){
        final View decorView = window.getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private Rect visibleFrame = new Rect();
            private int initialHeight = -1;
            // The threshold is 96 dp in pixels; at density 3.0 that is 288 px.
            private float abnormalHeight = 96 * decorView.getContext().getResources().getDisplayMetrics().density;
            private boolean keyboardShown = false;

            public void onGlobalLayout() {
                // heightDiff first holds the root height and is then reused for the change.
                // Example: root 2340 and visible frame 2244 give 96, stored as the baseline; with
                // the keyboard up and the visible frame at 1400, the hidden part is 940 and the
                // change is 844, above 288, so onKeyboardShow(844) fires.
                int heightDiff = decorView.getRootView().getHeight();
                decorView.getWindowVisibleDisplayFrame(visibleFrame);
                int visibleHeight = visibleFrame.bottom - visibleFrame.top;
                int fullHeight = heightDiff - visibleHeight;
                // The baseline comes from the first layout, so the keyboard must be hidden then;
                // otherwise its height becomes part of the baseline.
                if(initialHeight == -1){
                    initialHeight = fullHeight;
                }
                heightDiff = fullHeight - initialHeight;
                if (heightDiff > abnormalHeight) {       //软键盘弹出
                    if (!keyboardShown) {
                        keyboardShown = true;
                        if(callback != null) {
                            callback.onKeyboardShow(heightDiff);
                        }
                    }
                }else if(heightDiff == 0){    //软键盘隐藏
                    if(keyboardShown) {
                        if(callback != null) {
                            callback.onKeyboardHide();
                        }
                        keyboardShown = false;
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // With a null callback the listener is still added but reports nothing and cannot be
        // retrieved for removal.
        if (callback != null) {
            callback.setOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public abstract static class KeyboardCallback {
        public abstract void onKeyboardShow(int height);
        public abstract void onKeyboardHide();

        private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

        public void setOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener) {
            this.globalLayoutListener = globalLayoutListener;
        }

        public ViewTreeObserver.OnGlobalLayoutListener getOnGlobalLayoutListener() {
            return globalLayoutListener;
        }
    }
}
