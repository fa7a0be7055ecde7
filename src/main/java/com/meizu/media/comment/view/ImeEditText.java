/*
 * EditText that lets one outside listener take key events before the input method sees them, such
 * as Back while the keyboard is shown.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class ImeEditText extends EditText {

    public static final String TAG = "ImeEditText";
    private OnKeyPreImeListener keyPreImeListener;

    public ImeEditText(Context context) {
        super(context);
    }

    public ImeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyPreImeListener(OnKeyPreImeListener keyPreImeListener) {
        this.keyPreImeListener = keyPreImeListener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // A set listener fully replaces the default handling: its return value goes back to the
        // framework and the superclass is not called.
        if (keyPreImeListener != null) {
            return keyPreImeListener.onKeyPreIme(keyCode, event);
        }

        return super.onKeyPreIme(keyCode, event);
    }

    public interface OnKeyPreImeListener {
        boolean onKeyPreIme(int keyCode, KeyEvent event);
    }
}
