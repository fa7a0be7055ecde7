package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.view.menu.MenuBuilder;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meizu.media.ebook.common.R;

/**
 * Floating row of actions over a text selection. startPopupActionMode fills the row from the menu
 * that an ActionMode.Callback creates; showOptions places it above the selected rect, or below it
 * when there is no room above. A tap runs the callback's onActionItemClicked and closes the row,
 * and closing the row ends the action mode.
 */
public class OptionPopupWindow extends PopupWindow {

    private final LinearLayout container;
    private ActionMode.Callback callback;
    private ActionMode actionMode;

    public OptionPopupWindow(Context context) {
        super(context);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setBackgroundResource(R.drawable.option_popup_background);
        setContentView(container);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background is what lets a touch outside the row close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void startPopupActionMode(View view, ActionMode.Callback callback) {
        final Context context = view.getContext();
        final MenuBuilder menu = new MenuBuilder(context);
        final ActionMode mode = new OptionActionMode(context, menu);
        container.removeAllViews();
        if (!callback.onCreateActionMode(mode, menu)) {
            return;
        }
        callback.onPrepareActionMode(mode, menu);
        this.callback = callback;
        this.actionMode = mode;
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            TextView button = new TextView(context);
            button.setText(item.getTitle());
            button.setTextColor(Color.WHITE);
            button.setPadding(padding, padding, padding, padding);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (OptionPopupWindow.this.callback != null) {
                        OptionPopupWindow.this.callback.onActionItemClicked(actionMode, item);
                    }
                    dismiss();
                }
            });
            container.addView(button);
        }
    }

    /**
     * The rect is in the parent's coordinates. The row is centred on it horizontally and kept
     * inside the parent. In multi-window mode the window does not start at the screen's corner, so
     * the parent's place on the screen is added instead of its place in the window.
     */
    public void showOptions(View parent, RectF selectedRect, boolean isInMultiWindowMode) {
        if (container.getChildCount() == 0) {
            return;
        }
        container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = container.getMeasuredWidth();
        int height = container.getMeasuredHeight();
        int[] location = new int[2];
        if (isInMultiWindowMode) {
            parent.getLocationOnScreen(location);
        } else {
            parent.getLocationInWindow(location);
        }
        int x = (int) selectedRect.centerX() - width / 2;
        x = Math.max(0, Math.min(x, parent.getWidth() - width));
        int y = (int) selectedRect.top - height;
        if (y < 0) {
            y = Math.min((int) selectedRect.bottom, parent.getHeight() - height);
        }
        showAtLocation(parent, Gravity.NO_GRAVITY, location[0] + x, location[1] + Math.max(0, y));
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (callback != null) {
            ActionMode.Callback ended = callback;
            callback = null;
            ended.onDestroyActionMode(actionMode);
        }
    }

    /**
     * The action mode handed to the callback: its menu is the row's, and finishing it closes the
     * row.
     */
    private class OptionActionMode extends ActionMode {
        private final Context context;
        private final Menu menu;

        OptionActionMode(Context context, Menu menu) {
            this.context = context;
            this.menu = menu;
        }

        @Override public void setTitle(CharSequence title) { }
        @Override public void setTitle(int resId) { }
        @Override public void setSubtitle(CharSequence subtitle) { }
        @Override public void setSubtitle(int resId) { }
        @Override public void setCustomView(View view) { }
        @Override public void invalidate() { }
        @Override public void finish() { dismiss(); }
        @Override public Menu getMenu() { return menu; }
        @Override public CharSequence getTitle() { return null; }
        @Override public CharSequence getSubtitle() { return null; }
        @Override public View getCustomView() { return null; }
        @Override public MenuInflater getMenuInflater() { return new MenuInflater(context); }
    }
}
