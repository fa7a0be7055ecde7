// Stand-in for the Flyme common library's com.meizu.common.app.SlideNotice: a notice bar that slides
// in over the top (or bottom) of the activity's window and stays until cancelled or its duration ends.
package com.meizu.common.app;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meizu.common.widget.ContentToastLayout;

public class SlideNotice {

    public interface OnClickNoticeListener {
        void onClick(SlideNotice notice);
    }

    private final Context context;
    private View view;
    private int gravity = Gravity.TOP;
    private int duration;
    private ViewGroup host;
    private final Runnable autoCancel = new Runnable() {
        @Override
        public void run() {
            cancelNotice();
        }
    };

    public SlideNotice(Context context) {
        this.context = context;
    }

    public static SlideNotice makeNotice(Context context, CharSequence text) {
        SlideNotice notice = new SlideNotice(context);
        ContentToastLayout layout = new ContentToastLayout(context);
        layout.setText(text);
        notice.setCustomView(layout);
        return notice;
    }

    public void setCustomView(View view) {
        this.view = view;
    }

    public void setOnClickNoticeListener(final OnClickNoticeListener listener) {
        view.setOnClickListener(listener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(SlideNotice.this);
            }
        });
    }

    /** Seconds on screen; 0 keeps the notice until cancelNotice. */
    public void setDuration(int seconds) {
        duration = seconds;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /** The stand-in has one slide, from the edge the gravity names. */
    public void setSlideType(int type) {
    }

    public boolean isShowing() {
        return host != null;
    }

    public void showNotice(boolean animate) {
        Context c = context;
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (isShowing() || !(c instanceof Activity) || view == null) {
            return;
        }
        // the window's decor view: a later setContentView replaces what the content view holds
        host = (ViewGroup) ((Activity) c).getWindow().getDecorView();
        host.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        if (animate) {
            float from = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM ? 1 : -1;
            view.setTranslationY(from * 200 * context.getResources().getDisplayMetrics().density);
            view.animate().translationY(0).setDuration(250).start();
        }
        if (duration > 0) {
            view.postDelayed(autoCancel, duration * 1000L);
        }
    }

    public void cancelNotice() {
        if (host == null) {
            return;
        }
        view.removeCallbacks(autoCancel);
        view.animate().cancel();
        host.removeView(view);
        host = null;
    }
}
