/*
 * Bottom input dialog that hosts a CommentToolBar. The constructor inflates the layout and wires
 * handlers. onCreate then sizes the window to full width and content height, makes it resize for
 * the keyboard and turns off background dimming. A tap on the outside area and Back pressed while
 * the keyboard is up both cancel the dialog.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;

import flyme.support.v7.app.AppCompatDialog;

public class SoftInputMethodDialog extends AppCompatDialog {

    private CommentToolBar toolBar;

    public SoftInputMethodDialog(Context context, int theme) {
        super(context, theme);
        // The window feature is requested before setupViews calls setContentView, because window
        // features must be set before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setupViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.windowAnimations = R.style.mz_comment_sdk_soft_dialog_style;
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
    }

    private void setupViews() {
        int resId = R.layout.layout_dialog_soft_input_method;
        // Inflated with a null parent, so the root's XML layout parameters are not resolved
        // against a parent.
        View outView = LayoutInflater.from(getContext()).inflate(resId, null);
        setContentView(outView);
        // The outside view fills the space the toolbar does not use, so a tap there cancels the
        // dialog instead of reaching the toolbar.
        outView.findViewById(R.id.view_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancel();
            }
        });
        toolBar = (CommentToolBar) findViewById(R.id.view_toolbar);
        // The background follows the manager's night mode as it is at construction time only.
        boolean isNight = CommentManager.getInstance().isNightMode();
        toolBar.setBackgroundColor(isNight ?
                getContext().getResources().getColor(R.color.mz_comment_sdk_content_bg_night) :
                getContext().getResources().getColor(R.color.mz_comment_sdk_content_bg));

        toolBar.getEditText().setOnKeyPreImeListener(new ImeEditText.OnKeyPreImeListener() {
            @Override
            public boolean onKeyPreIme(int keyCode, KeyEvent event) {
                // Only the key-down of Back cancels; returning false leaves the event to normal
                // handling as well.
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    cancel();
                }
                return false;
            }
        });
    }

    /**
     * Usable right after construction, since the toolbar is bound in the constructor.
     */
    public CommentToolBar getCommentToolbar() {
        return toolBar;
    }
}
