/*
 * Shows a loading screen with a title, a progress text and a book animation. Every constructor
 * inflates the layout and binds the three views, so they exist right after construction. init
 * stores title, progress, color and percentage flag and then pushes them all to the views through
 * updateState, while the setters update one part each. stopLoading, release and detaching from the
 * window drop any pending handler callbacks.
 */
package com.meizu.media.ebook.reader.reader.common.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.common.base.enums.ThemeMode;
import com.meizu.media.ebook.common.base.widget.BookLoadingAnimationView;
import com.meizu.media.ebook.reader.R;
import com.meizu.media.ebook.reader.R2;

/**
 * 阅读器Loading 动画。
 */

public class ReaderLoadingView extends FrameLayout {
    @BindView(R.id.loading_progress)
    TextView mLoadingProgress;
    @BindView(R.id.loading_title)
    TextView mLoadingTitle;
    @BindView(R.id.loading_animation)
    BookLoadingAnimationView mBookLoadingAnimationView;

    View rootView;
    private Handler handler;

    /**
     * The stored texts and color are reapplied by updateTitle and updateProgress, so init values
     * survive later partial updates.
     */
    private String titleText;
    private String progressText;
    /**
     * Zero means no override: the view keeps the colors set by setTheme or the layout.
     */
    private int textColor;
    private boolean showPercentage = true;

    public ReaderLoadingView(Context context) {
        super(context);
        initView();
    }

    public ReaderLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ReaderLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with a null parent ignores the layout root's own layout attributes; addView
        // then gives it this FrameLayout's default params.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.reader_loading_view, null);
        addView(rootView);
        ButterKnife.bind(this);
    }


    /**
     * Overwrites all four values and clears the handler reference before updateState applies them.
     */
    public void init(String title, String progress, int color, boolean showLoadingProgress) {
        handler = null;
        titleText = title;
        progressText = progress;
        textColor = color;
        showPercentage = showLoadingProgress;
        updateState();
    }

    /**
     * Night gets the white colors and every other mode the black ones; a non-zero textColor from
     * init overrides them at the next title or progress update.
     */
    public void setTheme(ThemeMode mode) {
        switch (mode) {
            case Night:
                mLoadingTitle.setTextColor(getResources().getColor(R.color.text_color_white_30));
                mLoadingProgress.setTextColor(getResources().getColor(R.color.text_color_white_30));
                break;
            default:
                mLoadingTitle.setTextColor(getResources().getColor(R.color.text_color_black_30));
                mLoadingProgress.setTextColor(getResources().getColor(R.color.text_color_black_30));
                break;
        }
    }

    /**
     * A true showPercentage does not re-show a hidden progress text; only setLoadingProgress makes
     * it visible again.
     */
    protected void updateState() {
        if (!showPercentage) {
            hideLoadingPercentage();
        }
        updateTitle();
        updateProgress();
        showRootView();
    }

    public void setLoadingTitle(String title) {
        titleText = title;
        updateTitle();
    }

    private void updateTitle() {
        if (mLoadingTitle != null) {
            mLoadingTitle.setText(titleText);
            if (textColor != 0) {
                mLoadingTitle.setTextColor(textColor);
            }
        }

        if (mBookLoadingAnimationView != null && textColor != 0) {
            mBookLoadingAnimationView.setPaintColor(textColor);
        }
    }

    /**
     * Sets the flag as well, so a later init or updateState keeps the progress hidden unless init
     * passes true.
     */
    public void hideLoadingPercentage(){
        showPercentage = false;

        if (mLoadingProgress != null) {
            mLoadingProgress.setVisibility(GONE);
        }
    }

    /**
     * Re-shows the progress text even after hideLoadingPercentage, but leaves showPercentage
     * false.
     */
    public void setLoadingProgress(String progress) {
        if (mLoadingProgress.getVisibility() != VISIBLE){
            mLoadingProgress.setVisibility(VISIBLE);
        }

        progressText = progress;
        updateProgress();
    }

    private void updateProgress() {
        if (mLoadingProgress != null) {
            mLoadingProgress.setText(progressText);
            if (textColor != 0) {
                mLoadingProgress.setTextColor(textColor);
            }
        }
    }

    private void showRootView() {
        if (rootView != null) {
            rootView.setVisibility(VISIBLE);
        }
    }

    public void showLoading(){
        showRootView();
    }

    /**
     * Leaves the root visible and hides only the percentage, so the title and animation stay on
     * screen.
     */
    public void stopLoading() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        showRootView();
        hideLoadingPercentage();
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The animation view follows this view's visibility; the null check covers calls before
     * binding or after unbinding.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (mBookLoadingAnimationView != null){
            mBookLoadingAnimationView.setVisibility(visibility);
        }
    }

    /**
     * Drops pending handler callbacks so nothing posted through it runs after the view leaves the
     * window.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }
}
