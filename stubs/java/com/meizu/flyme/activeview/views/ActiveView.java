// Stand-in for Flyme ActiveView (a view that plays a downloaded animation package): no animation engine;
// it shows its default image, keeps the resource it is given, and reports taps to its OnEventListener.
package com.meizu.flyme.activeview.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meizu.flyme.activeview.listener.OnEventListener;

public class ActiveView extends FrameLayout {
    private final ImageView imageView;
    private boolean hasDefaultImage;
    private String resource;
    private OnEventListener eventListener;

    public ActiveView(Context context) {
        this(context, (AttributeSet) null);
    }

    public ActiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onClick("click", "activeview", resource);
                }
            }
        });
    }

    public ActiveView(Context context, int width, int height, int gravity) {
        this(context);
        setLayoutParams(new LayoutParams(width, height, gravity));
    }

    public void setDefaultImage(int resId) {
        imageView.setImageResource(resId);
        hasDefaultImage = true;
    }

    public boolean hasDefaultImage() {
        return hasDefaultImage;
    }

    /** The animation package's description; without the engine nothing of it is drawn. */
    public void updateResource(String data) {
        resource = data;
    }

    public void setOnEventListener(OnEventListener listener) {
        eventListener = listener;
    }

    public void pauseAnimation() {
    }

    public void resumeAnimation() {
    }

    public void stopAnimation() {
    }

    public void cancelDownload() {
    }

    public void cancelExtract() {
    }

    public void clearImageCache() {
    }

    public void cancelAllRunningTasks() {
    }
}
