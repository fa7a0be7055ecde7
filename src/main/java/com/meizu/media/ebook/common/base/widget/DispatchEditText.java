/*
 * An EditText that hands key events to a registered listener before the input method sees them.
 * Once a listener is set, its answer replaces the default pre-IME handling.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class DispatchEditText extends EditText {

    private EventListener listener;

    public DispatchEditText(Context context) {
        super(context);
    }

    public DispatchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // Returning true consumes the key here. Returning false lets the event go on to the input
        // method and then to normal dispatch.
        if(listener != null) {
            return listener.onKey(event);
        }
        return super.dispatchKeyEventPreIme(event);
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public interface EventListener {
        boolean onKey(KeyEvent event);
    }
}
