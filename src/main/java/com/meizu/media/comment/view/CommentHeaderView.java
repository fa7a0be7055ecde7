/*
 * Header bar of the comment panel holding a close icon, a title, and an action label, bound by id
 * once the layout is inflated. Each child may be null if the inflated layout lacks it, so every
 * setter checks before use and the getters can return null. When a plugin listener is registered,
 * the action label takes its disabled-publish colour for night or day mode.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;

public class CommentHeaderView extends CommentRelativeLayout {

    private ImageView closeView;
    private TextView titleView;
    private TextView actionView;

    public CommentHeaderView(Context context) {
        super(context);
    }

    public CommentHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The children are looked up here rather than in the constructors because they exist only
        // after inflation finishes.
        closeView = (ImageView) findViewById(R.id.iv_comment_header_close);
        titleView = (TextView) findViewById(R.id.tv_comment_header_title);
        actionView = (TextView) findViewById(R.id.tv_comment_header_action);

        // Without a plugin listener the action label keeps the colour from its layout.
        if(actionView != null && CommentManager.getInstance().getCommentPluginListener() != null){
            final boolean nightMode = CommentManager.getInstance().isNightMode();
            int color = nightMode ? CommentManager.getInstance().getCommentPluginListener().getColorForInputPublishDisableNight() :
                    CommentManager.getInstance().getCommentPluginListener().getColorForInputPublishDisable();
            actionView.setTextColor(color);
        }
    }


    /**
     * 通过外部传入的参数来设置标题内容和图标
     *
     * @param title      头部标题
     */
    public void refresh(String title, Drawable iconId) {
        // A null icon leaves the current close image in place, while the title is always replaced,
        // even with null.
        if (closeView != null && iconId != null) {
            closeView.setImageDrawable(iconId);
        }
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Does nothing when the layout has no close view, so the listener is silently dropped.
     */
    public void setCloseAction(View.OnClickListener invoke) {
        if(closeView != null){
            closeView.setOnClickListener(invoke);
        }
    }

    public TextView getActionView(){
        return actionView;
    }

    public ImageView getCloseView(){
        return closeView;
    }

    public TextView getTitleView(){
        return titleView;
    }

}
