/*
 * Shows the comment list or a sub-comment detail in a bottom sheet over the host activity instead
 * of a separate activity. The static factories build the same Bundle keys that CommentManager uses
 * and construct the dialog with type 1 for the comment layout or 2 for the sub-comment layout.
 * inflateContent wires the embedded CommentView, a tap-to-cancel placeholder above it and show and
 * dismiss listeners, and onCreate then loads the view with the stored arguments. The host's
 * lifecycle calls are forwarded to the CommentView, and the visible height comes from making the
 * placeholder fill the window height minus a clamped peek height.
 */
package com.meizu.media.comment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meizu.media.comment.view.BottomSheetDialogBase;

public class CommentSheetDialog extends BottomSheetDialogBase {
    private final String TAG = "CommentSheetDialog";

    //评论sdk参数，为CommentActivity拉起准备
    private Bundle args;

    //页面配置
    private PageConfig pageConfig;

    /**
     * Empty area above the comment content; its height is the window height minus the peek height,
     * and tapping it cancels the dialog.
     */
    private View placeHolder;

    /**
     * Set only when inflateContent gets type 1 or 2, the only values the factories pass.
     */
    private CommentView commentView;
    /**
     * Host activity passed to CommentView.load; destroy sets it to null.
     */
    private Activity activity;

    public static CommentSheetDialog createCommentDialog(@NonNull Activity activity, int businessType, int businessSubType, String businessId, PageConfig pageConfig, PageConfig subCommentPageConfig) {
        // Uses businessType as the source and passes no extras.
        return createCommentDialog(activity, businessType, businessSubType, businessId, businessType, null, pageConfig, subCommentPageConfig);
    }

    public static CommentSheetDialog createCommentDialog(@NonNull Activity activity, int businessType, int businessSubType, String businessId, int source, Bundle extraCommentsBundle, PageConfig pageConfig, PageConfig subCommentPageConfig) {

        // Uses the same keys as CommentManager.openCommentsActivity, so CommentView receives the
        // same arguments the comment activity would.
        final Bundle args = new Bundle();
        args.putInt("business_type", businessType);
        args.putInt("business_subtype", businessSubType);
        args.putString("business_id", businessId);
        args.putInt("source", source);
        if (null != extraCommentsBundle && extraCommentsBundle.size() > 0) {
            args.putBundle("extra_comment", extraCommentsBundle);
        }
        args.putInt("source", source);
        //初始化界面的一些配置
        args.putParcelable("comment_page_config", pageConfig);
        args.putParcelable("sub_comment_page_config", subCommentPageConfig);

        // Type 1 selects the comment list layout in inflateContent.
        return new CommentSheetDialog(activity, args, 1, pageConfig);
    }

    public static CommentSheetDialog createSubCommentDialog(@NonNull Activity activity, int businessType, int businessSubType, String id, long content_id, PageConfig pageConfig) {
        return createSubCommentDialog(activity, businessType, businessSubType, id, content_id, businessType, null, pageConfig);
    }

    public static CommentSheetDialog createSubCommentDialog(@NonNull Activity activity, int businessType, int businessSubType, String id, long content_id, int source, Bundle extraCommentsBundle, PageConfig pageConfig) {
        final Bundle args = new Bundle();
        args.putInt("business_type", businessType);
        args.putInt("business_subtype", businessSubType);
        args.putString("business_id", id);
        // The comment whose replies are shown goes under "id", as in openSubCommentsActivity.
        args.putLong("id", content_id);
        args.putInt("source", source);
        if (null != extraCommentsBundle && extraCommentsBundle.size() > 0){
            args.putBundle("extra_comment", extraCommentsBundle);
        }
        //初始化界面的一些配置
        args.putParcelable("sub_comment_page_config", pageConfig);
        // Type 2 selects the sub-comment layout; pageConfig also drives the peek height.
        return new CommentSheetDialog(activity, args, 2, pageConfig);
    }

    private CommentSheetDialog(@NonNull Activity activity, Bundle commentArgs, int type, PageConfig pageConfig){
        this(activity, 0, commentArgs, type, pageConfig);
    }

    private CommentSheetDialog(@NonNull Activity activity, @StyleRes int theme, Bundle commentArgs, int type, PageConfig pageConfig) {
        super(activity, theme, false);
        this.activity = activity;
        this.args = commentArgs;
        this.pageConfig = pageConfig;
        // Inflated in the constructor so that commentView exists before onCreate calls load.
        inflateContent(activity, type);
    }

    private void inflateContent(Context context, int type) {
        int layoutId = 0;
        switch (type){
            case 1:
                layoutId = R.layout.layout_dialog_comment;
                break;
            case 2:
                layoutId = R.layout.layout_dialog_sub_comment;
                break;
        }
        if(layoutId != 0) {
            View view = LayoutInflater.from(context).inflate(layoutId, null);
            // The root's background is removed, so only the color set on the CommentView below is
            // drawn.
            view.findViewById(R.id.rl_comment_view_root).setBackground(null);
            commentView = (CommentView) view.findViewById(R.id.view_comment_view);
            commentView.setHeaderBarCloseAction(closeClickListener);

            // The color is picked from night mode once, at construction; switching modes later
            // does not recolor an existing dialog.
            int backgroundColor = getContext().getResources().getColor(R.color.mz_comment_sdk_content_bg);
            if(isNightMode()){
                backgroundColor = getContext().getResources().getColor(R.color.mz_comment_sdk_content_bg_night);
            }
            commentView.setBackgroundColor(backgroundColor);

            placeHolder = view.findViewById(R.id.view_place_holder);
            placeHolder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancels only while showing, so a tap during dismissal does nothing.
                    if(isShowing()){
                        cancel();
                    }
                }
            });

            // If the type is unknown, no content view is set.
            setContentView(view);
        }

        // The listeners are attached even when nothing was inflated; both check commentView for
        // null.
        setOnShowListener(showListener);
        setOnDismissListener(dismissListener);
    }

    private boolean isNightMode() {
        return CommentManager.getInstance().isNightMode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading waits until the dialog is first created, that is, on its first show, rather than
        // happening at construction.
        commentView.load(activity, args);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Heights are recomputed on each start, so a changed window size or page config takes
        // effect the next time the sheet is shown.
        adjustLayoutHeight(getWindowHeight());
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // A configuration change such as rotation cancels the sheet first, then updates the view
        // and recomputes heights for the next show.
        cancel();
        if(null != commentView) {
            commentView.onConfigurationChanged(configuration);
        }
        adjustLayoutHeight(getWindowHeight());
    }

    @Override
    public void start() {
        super.start();
        commentView.onStart();
    }

    @Override
    public void stop() {
        super.stop();
        commentView.onStop();
    }

    @Override
    public void resume() {
        super.resume();
        commentView.onResume();
    }


    @Override
    public void pause() {
        super.pause();
        commentView.onPause();
    }

    @Override
    public void destroy() {
        super.destroy();
        // The view is destroyed before the dialog is cancelled, and the activity reference is
        // dropped last.
        commentView.onDestroy();
        if(isShowing()){
            cancel();
        }
        activity = null;
    }
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            cancel();
        }
    };

    private void adjustLayoutHeight(int screenHeight){
        final int windowHeight = getWindowHeight();
        // The sheet's own peek height is set to the full window height, and the visible content
        // height is controlled by the placeholder instead.
        setPeekHeight(windowHeight);
        int peekHeight = 0;
        if (pageConfig != null) {
            peekHeight = pageConfig.getPeekHeight();
        }
        // The screenHeight the callers pass is also getWindowHeight(), so the peek height is
        // capped at the window height.
        peekHeight = calcPeekHeight(peekHeight, screenHeight);
        final ViewGroup.LayoutParams placeLayoutParams = placeHolder.getLayoutParams();
        // Example: a 2000 px window with a 800 px peek gives a 1200 px placeholder; a peek equal
        // to the window gives 0.
        final int realPeekHeight = (windowHeight - peekHeight > 0) ? windowHeight - peekHeight : 0;
        placeLayoutParams.height = realPeekHeight;
    }

    //根据屏幕参数计算出合适的peekHeight
    private int calcPeekHeight(int peekHeight, int screenHeight){
        final Context context = commentView.getContext();
        // Order matters: a value of zero or less becomes the default dimension, it is then raised
        // to the minimum dimension, and the screen cap is applied last, so on a very short window
        // the cap wins even over the minimum.
        peekHeight = peekHeight <= 0 ? context.getResources().getDimensionPixelSize(R.dimen.comment_sdk_dialog_default_peek_height) : peekHeight;
        peekHeight = Math.max(peekHeight, context.getResources().getDimensionPixelOffset(R.dimen.comment_sdk_dialog_min_peek_height));
        peekHeight = Math.min(peekHeight, screenHeight);
        return peekHeight;
    }

    /**
     * Only the comment config is stored for height; the new peek height takes effect on the next
     * onStart or configuration change, not right away.
     */
    public void updateDialogPageConfig(PageConfig commentPageConfig, PageConfig subCommentPageConfig){
        pageConfig = commentPageConfig;
        if(commentView != null) {
            commentView.updateCommentPageConfig(commentPageConfig);
            commentView.updateSubCommentPageConfig(subCommentPageConfig);
        }
    }

    /**
     * 取消所有弹窗
     */
    public void cancelAllDialog(){
        // Cancels this sheet and then any dialogs that the embedded CommentView has open.
        cancel();
        if(commentView != null){
            commentView.cancelAllDialog();
        }
    }

    private OnShowListener showListener = new OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            if(null != commentView) {
                commentView.onDialogShow();
            }
        }
    };

    private OnDismissListener dismissListener = new OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            if(null != commentView) {
                commentView.onDialogDismiss();
            }
        }
    };
}
