/*
 * Binds a flat list of CommentBean rows to a RecyclerView, where each bean's display type (0 to 9)
 * picks both the layout built in onCreateViewHolder and the branch that fills it in
 * onBindViewHolder. User actions are not handled here: small wrapper listeners capture a numeric
 * action code plus the row's bean and forward both to the registered click or long-click listener.
 * The list is replaced wholesale through switchContent, while single rows are refreshed or removed
 * through helpers that find the bean by indexOf. Measured content widths and the attached
 * RecyclerView are kept in fields and shared across binds.
 */
package com.meizu.media.comment.model;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meizu.common.widget.EmptyView;
import com.meizu.common.widget.PraiseView;
import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.bean.CommentBean;
import com.meizu.media.comment.entity.CommentItemEntity;
import com.meizu.media.comment.interfaces.OnCommentItemClickListener;
import com.meizu.media.comment.interfaces.OnCommentItemLongClickListener;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.CommentUtils;
import com.meizu.media.comment.util.ImageLoader;
import com.meizu.media.comment.view.CommentExpandableTextView;
import com.meizu.media.comment.view.CommentImageView;
import com.meizu.media.comment.view.CommentLoveUserIconView;
import com.meizu.media.comment.view.GlideCircleTransform;
import com.meizu.media.comment.view.SubCommentLayout;

import flyme.support.v7.widget.MzRecyclerView;
import flyme.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CommentRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {

    private final String tag = "CommentRecyclerAdapter";

    /**
     * Backing list whose indices are the adapter positions; getItemCount, getItemViewType and
     * every bind read it directly.
     */
    private List<CommentBean> beans;
    private Context context;
    /**
     * Width of the expandable content view in type 1 and 2 rows, shared by all such rows; it stays
     * 0 until a posted runnable measures it after the first layout.
     */
    private int itemContentWidth;
    /**
     * Same lazily measured width, kept separately for type 4 rows because they use a different
     * layout.
     */
    private int loveContentWidth;
    /**
     * Set only while attached to a RecyclerView and null otherwise; only the type 7 bind reads it,
     * to check scroll state.
     */
    private MzRecyclerView recyclerView;
    /**
     * May be null; every wrapper checks it before forwarding, so clicks are silently dropped until
     * a listener is set.
     */
    private OnCommentItemClickListener itemClickListener;
    private OnCommentItemLongClickListener itemLongClickListener;

    public void setCommentItemClickListener(OnCommentItemClickListener commentItemClickListener) {
        this.itemClickListener = commentItemClickListener;
    }
    public void setCommentItemLongClickListener(OnCommentItemLongClickListener commentItemClickListener) {
        this.itemLongClickListener = commentItemClickListener;
    }
    /**
     * Starts with an empty list, so the count is 0 until switchContent fills it.
     */
    public CommentRecyclerAdapter(Context context) {
        beans = new ArrayList<CommentBean>();
        this.context = context;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        int viewType = 0;
        switch (i){
            case 0:
                viewType = R.layout.layout_comment_view_item_header;
                break;
            case 1:
            case 2:
                viewType = R.layout.layout_comment_view_item_normal;
                break;
            case 3:
                viewType = R.layout.layout_comment_view_item_divider;
                break;
            case 4:
                viewType = R.layout.layout_comment_view_item_reply;
                break;
            case 5:
                viewType = R.layout.layout_comment_view_item_footer;
                break;
            case 6:
                viewType = R.layout.layout_comment_view_item_empty;
                break;
            case 7:
                viewType = R.layout.layout_comment_view_item_bottom;
                break;
            case 8:
                viewType = R.layout.layout_comment_view_item_middle;
                break;
            case 9:
                viewType = R.layout.layout_comment_view_item_empty_simple;
                break;
            default:
                break;
        }

        return RecyclerViewHolder.create(LayoutInflater.from(viewGroup.getContext()), viewGroup,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder viewHolder, int i) {

        // Holders are recycled, so every branch below overwrites the listeners and visibilities it
        // touches, or stale values from an earlier row would stay.
        final CommentBean bean =beans.get(i);
        if (viewHolder != null && viewHolder.getConvertView() != null) {
            // Default row click with code 10; the type 1, 2 and 4 branches replace it with their
            // own codes further down.
            viewHolder.getConvertView().setOnClickListener(new CommentItemClickWrapper(10, bean));
        }
        // Night mode is read once per bind and drives the colors and the 0.5 alpha dimming used
        // below.
        boolean themeNight = CommentManager.getInstance().isNightMode();
        switch (bean.getDisplayType()){
            case 0:{
                TextView title = (TextView) viewHolder.getView(R.id.tv_comment_view_item_header_title);
                TextView publishBtn = (TextView) viewHolder.getView(R.id.tv_comment_view_item_header_publish);
                FrameLayout publishBtnLayout = (FrameLayout) viewHolder.getView(R.id.tv_comment_view_item_header_publish_layout);
                title.setText(bean.getDisplayTitle());
                publishBtn.setVisibility(bean.isShowPublishComment()? View.VISIBLE:View.GONE);

                // The click is attached to the surrounding FrameLayout rather than to the text,
                // and reports code 11.
                publishBtnLayout.setOnClickListener(new CommentItemClickWrapper(11, bean));
                publishBtn.setTextColor(publishBtn.getResources().getColor(CommentManager.getInstance().getThemeColor()));
                // Falls back to a built-in label when the bean carries no publish text of its own.
                publishBtn.setText(bean.getPublishCommentText() != null ? bean.getPublishCommentText() : "添加评论");
            }

                break;
            case 1:
            case 2:{
                final CommentExpandableTextView commentContent = (CommentExpandableTextView) viewHolder.getView(R.id.view_comment_view_item_content);
                TextView commentUserName = (TextView) viewHolder.getView(R.id.tv_comment_view_item_user_name);
                CommentImageView commentUserIcon = (CommentImageView) viewHolder.getView(R.id.iv_comment_view_item_user_icon);
                TextView commentTime = (TextView) viewHolder.getView(R.id.tv_comment_view_item_time);
                TextView commentReplyNum = (TextView) viewHolder.getView(R.id.tv_comment_view_item_reply_num);
                TextView commentLoveNum = (TextView) viewHolder.getView(R.id.tv_comment_view_item_love_num);
                PraiseView commentLoveIcon = (PraiseView) viewHolder.getView(R.id.iv_comment_view_item_love_icon);
                SubCommentLayout subCommentLayout = (SubCommentLayout) viewHolder.getView(R.id.view_comment_view_item_sub_item);
                TextView deleteBtn = (TextView) viewHolder.getView(R.id.tv_comment_view_item_comment_delete);
                // Delete is shown only for a logged-in uid above 0 that equals the comment author;
                // with no account listener the uid is 0, so the button stays hidden even for a
                // bean whose user id is 0.
                long uid = getCurrentUid();
                deleteBtn.setVisibility(uid > 0 && bean.getUserId()==uid? View.VISIBLE : View.GONE);
                final View loveArea = viewHolder.getView(R.id.rl_comment_view_item_love_area);
                RatingBar rbStar = (RatingBar) viewHolder.getView(R.id.rb_comment_view_item_star);

                // The first binds pass a width of 0, because the runnable runs after layout; later
                // binds of any type 1 or 2 row reuse the stored width.
                if(itemContentWidth == 0){
                    commentContent.post(new Runnable() {
                        @Override
                        public void run() {
                            itemContentWidth = commentContent.getWidth();;
                        }
                    });
                }
                // The listener writes expand and shrink back into the bean, so a recycled row
                // restores the right state through the isExpanded flag read next.
                commentContent.setExpandListener(new ExpandableTextViewClickListener(bean));
                // The bean's expanded flag is passed as 1 for expanded and 0 for collapsed.
                commentContent.updateForRecyclerView(bean.getContent(), itemContentWidth, bean.isExpanded() ? 1 : 0);


                String flow = bean.getFlowName();
                // With no flow name, or one equal to the user name, the plain name gets click code
                // 8; otherwise CommentDataUtils builds the name text with two spans, the first
                // reporting code 8 and the second code 12.
                if(TextUtils.isEmpty(flow) || TextUtils.equals(flow, bean.getUserName())){
                    commentUserName.setText(bean.getUserName());
                    // The dimmed color is applied only when the user center cannot be opened,
                    // marking the name as not clickable.
                    if (!CommentManager.getInstance().isCanOpenUserCenterActivity()) {
                        commentUserName.setTextColor(context.getResources().getColor(themeNight ? R.color.user_name_unclickable_color_night : R.color.user_name_unclickable_color));
                    }
                    commentUserName.setOnClickListener(new CommentItemClickWrapper(8, bean));
                }else{
                    CommentDataUtils.setDisplayName(bean.getUserName(),flow, commentUserName, new UserNameClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            new CommentItemClickWrapper(8, bean).onClick(widget);
                        }
                    }, new UserNameClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            new CommentItemClickWrapper(12, bean).onClick(widget);
                        }
                    });
                }

                if(bean.isShowLouZhuIcon()){

                    // The landlord tag has a night variant; bounds must be set because
                    // setCompoundDrawables draws with the drawable's own bounds.
                    android.graphics.drawable.Drawable left = context.getResources().getDrawable(themeNight ? R.drawable.mz_comment_ic_landlord_tag_night : R.drawable.mz_comment_ic_landlord_tag);

                    left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                    commentUserName.setCompoundDrawables(left, null, null, null);
                }else {
                    // Cleared explicitly so a recycled row does not keep the tag from an earlier
                    // comment.
                    commentUserName.setCompoundDrawables(null, null, null, null);
                };

                commentTime.setText(bean.getDisplayTime());
                // Reply count goes through getDisplayNumber and the format string; the background
                // appears only when there is at least one reply.
                commentReplyNum.setText(String.format(context.getString(R.string.comment_view_item_reply_format), CommentDataUtils.getDisplayNumber(bean.getReplyNum())));
                commentReplyNum.setBackgroundDrawable(bean.getReplyNum() > 0? context.getResources().getDrawable(themeNight ? R.drawable.comment_sdk_reply_num_bg_night:R.drawable.comment_sdk_reply_num_bg) : null );

                commentLoveNum.setText(CommentDataUtils.getDisplayNumber(bean.getLoveNum()));
                subCommentLayout.setSubCommentValue(bean.getReplyNum(), bean.getUserId(), bean.getSubComments());
                // A user id of 0 takes its avatar from getIcon, any other id from getUserIcon;
                // both fall back to the default icon and are cropped to a circle.
                ImageLoader.loadImage(context, commentUserIcon, bean.getUserId() ==0 ? bean.getIcon() : bean.getUserIcon(),R.drawable.mz_comment_user_icon_default, GlideCircleTransform.instance);
                // user icon sub.
                if (!TextUtils.isEmpty(bean.getXb())) {
                    commentUserIcon.setDrawableSub(R.drawable.mz_ic_content_avatar_mark_v_tiny_light_nor);
                } else {
                    // Passing -1 removes the badge so recycled rows lose it.
                    commentUserIcon.setDrawableSub(-1);
                }
                // Animation is turned off and the callback removed before setState, so binding
                // shows the stored praise state without playing the toggle animation.
                commentLoveIcon.setAnimationPerform(false);
                commentLoveIcon.setPraiseCallBack(null);
                commentLoveIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mz_comment_ic_like_press),
                        context.getResources().getDrawable(R.drawable.mz_comment_ic_like_normal));
                commentLoveIcon.setState(bean.isLoved() ? PraiseView.Stage.PRAISED : PraiseView.Stage.CANCEL);
                commentLoveIcon.setAlpha(themeNight ? 0.5f : 1);
                // The rating bar is shown only for a star value above 0, dimmed in night mode.
                if(bean.getStar() > 0){
                    rbStar.setVisibility(View.VISIBLE);
                    rbStar.setRating(bean.getStar());
                    rbStar.setAlpha(themeNight ? 0.5f : 1);
                }else{
                    rbStar.setVisibility(View.GONE);
                }

                // Praised and normal text colors each have day and night variants; the love count
                // uses the praised color only when the bean is loved.
                int textColorPres = (themeNight ? context.getResources().getColor(R.color.praise_view_like_text_color_night): context.getResources().getColor(R.color.praise_view_like_text_color));
                int textColorNormal = (themeNight ? context.getResources().getColor(R.color.praise_view_normal_text_color_night): context.getResources().getColor(R.color.praise_view_normal_text_color));
                commentLoveNum.setTextColor(bean.isLoved() ? textColorPres : textColorNormal);
                commentUserIcon.setOnClickListener(new CommentItemClickWrapper(0, bean));
                commentLoveNum.setOnClickListener(new CommentItemClickWrapper(1, bean));
                loveArea.setOnClickListener(new CommentItemClickWrapper(1, bean));
                subCommentLayout.setOnClickListener(new CommentItemClickWrapper(6, bean));
                subCommentLayout.setSubCommentClickListener(new SubCommentLayoutClickListener(bean));
                // Long-click and click both report code 2 here, replacing the code 10 click set at
                // the start of the bind.
                viewHolder.getConvertView().setOnLongClickListener(new CommentItemLongClickWrapper(2, bean));
                viewHolder.getConvertView().setOnClickListener(new CommentItemClickWrapper(2, bean));
                // Code 5 asks the listener to delete; the button is only visible for the author,
                // as decided above.
                deleteBtn.setOnClickListener(new CommentItemClickWrapper(5, bean));
            }
            break;
            case 4:{
                // Type 4 rows always show their content expanded (mode 1) and measure their width
                // separately into loveContentWidth.
                final CommentExpandableTextView commentContent = (CommentExpandableTextView) viewHolder.getView(R.id.view_comment_view_item_content);
                CommentLoveUserIconView loveUserIconView = (CommentLoveUserIconView) viewHolder.getView(R.id.fl_comment_view_item_love_user_icons);
                TextView commentUserName = (TextView) viewHolder.getView(R.id.tv_comment_view_item_user_name);
                CommentImageView commentUserIcon = (CommentImageView) viewHolder.getView(R.id.iv_comment_view_item_user_icon);
                TextView commentTime = (TextView) viewHolder.getView(R.id.tv_comment_view_item_time);
                TextView commentLoveNum = (TextView) viewHolder.getView(R.id.tv_comment_view_item_love_num);

                TextView commentLoveTips = (TextView) viewHolder.getView(R.id.tv_comment_view_item_love_tips);
                PraiseView commentLoveIcon = (PraiseView) viewHolder.getView(R.id.iv_comment_view_item_love_icon);
                final View loveArea = viewHolder.getView(R.id.rl_comment_view_item_love_area);
                RatingBar rbStar = (RatingBar) viewHolder.getView(R.id.rb_comment_view_item_star);

                if (!TextUtils.isEmpty(bean.getXb())) {
                    commentUserIcon.setDrawableSub(R.drawable.mz_ic_content_avatar_mark_v_tiny_light_nor);
                } else {
                    commentUserIcon.setDrawableSub(-1);
                }

                if(loveContentWidth == 0){
                    commentContent.post(new Runnable() {
                        @Override
                        public void run() {
                            loveContentWidth = commentContent.getWidth();
                        }
                    });
                }
                commentContent.updateForRecyclerView(bean.getContent(),loveContentWidth, 1);
                commentUserName.setText(bean.getUserName());
                // As in the normal row, the dimmed color marks the name as not clickable when the
                // user center is unavailable.
                if(!CommentManager.getInstance().isCanOpenUserCenterActivity()){
                   commentUserName.setTextColor(context.getResources().getColor(themeNight ? R.color.user_name_unclickable_color_night: R.color.user_name_unclickable_color));
                }

                commentTime.setText(bean.getDisplayTime());
                commentLoveNum.setText(CommentDataUtils.getDisplayNumber(bean.getLoveNum()));
                commentLoveNum.setOnClickListener(new CommentItemClickWrapper(1, bean));
                commentLoveIcon.setAnimationPerform(false);

                commentLoveIcon.setPraiseCallBack(null);
                commentLoveIcon.setState(bean.isLoved() ? PraiseView.Stage.PRAISED : PraiseView.Stage.CANCEL);
                commentLoveIcon.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.mz_comment_ic_like_press),
                        context.getResources().getDrawable(R.drawable.mz_comment_ic_like_normal));
                commentLoveIcon.setAlpha(themeNight ? 0.5f : 1);

                int textColorPres = (themeNight ? context.getResources().getColor(R.color.praise_view_like_text_color_night): context.getResources().getColor(R.color.praise_view_like_text_color));
                int textColorNormal = (themeNight ? context.getResources().getColor(R.color.praise_view_normal_text_color_night): context.getResources().getColor(R.color.praise_view_normal_text_color));
                commentLoveNum.setTextColor(bean.isLoved() ? textColorPres : textColorNormal);

                ImageLoader.loadImage(context, commentUserIcon, bean.getUserId() ==0 ? bean.getIcon() : bean.getUserIcon(),R.drawable.mz_comment_user_icon_default, GlideCircleTransform.instance);

                // The entity is dereferenced without a null check, so type 4 beans must carry a
                // CommentItemEntity.
                CommentItemEntity commentItemEntity = bean.getCommentItemEntity();
                // A praise count of 0 or less shows the no-love text; otherwise the love number is
                // formatted into the tourist or the regular tips string, depending on
                // isOnlyTrourist.
                if(commentItemEntity.getPraiseCount() <=0 ){
                    commentLoveTips.setText(R.string.comment_no_love_tips);
                }else{

                    if(bean.isOnlyTrourist()){
                        commentLoveTips.setText(String.format(context.getString(R.string.tourist_love_tips), CommentDataUtils.getDisplayNumber(bean.getLoveNum())));
                    }else{
                        commentLoveTips.setText(String.format(context.getString(R.string.commit_love_tips), CommentDataUtils.getDisplayNumber(bean.getLoveNum())));
                    }
                }
                // Praiser avatars are shown only when praiseCount minus praiseCount2 is above 0:
                // with 5 and 5 the result is 0, so the view goes invisible and its images are
                // cleared, while with 5 and 3 the view shows the avatars.
                if((commentItemEntity.getPraiseCount()-commentItemEntity.getPraiseCount2())<=0){
                    loveUserIconView.setVisibility(View.INVISIBLE);
                    loveUserIconView.setImages(null, null);
                }else{

                    loveUserIconView.setVisibility(View.VISIBLE);
                    String uids = commentItemEntity.getPraiseUIds();
                    // The uid list is comma separated; an empty or null string becomes a null
                    // array.
                    String [] uidArr = !TextUtils.isEmpty(uids) ? uids.split(",") : null;
                    loveUserIconView.setImages(context, uidArr);
                }
                if(bean.getStar() > 0){
                    rbStar.setVisibility(View.VISIBLE);
                    rbStar.setRating(bean.getStar());
                    rbStar.setAlpha(themeNight ? 0.5f : 1);
                }else{
                    rbStar.setVisibility(View.GONE);
                }
                // The row click reports code 7 here instead of the code 2 used by normal rows;
                // avatar and name report 0 and 8, and the love area reports 1.
                viewHolder.getConvertView().setOnLongClickListener(new CommentItemLongClickWrapper(2, bean));
                viewHolder.getConvertView().setOnClickListener(new CommentItemClickWrapper(7, bean));
                commentUserIcon.setOnClickListener(new CommentItemClickWrapper(0, bean));
                commentUserName.setOnClickListener(new CommentItemClickWrapper(8, bean));
                loveArea.setOnClickListener(new CommentItemClickWrapper(1, bean));
                // Both the avatar strip and the tips text report code 4.
                loveUserIconView.setOnClickListener(new CommentItemClickWrapper(4, bean));
                commentLoveTips.setOnClickListener(new CommentItemClickWrapper(4, bean));
            }
                break;
                case 5:{
                    TextView footerBtn = (TextView) viewHolder.getView(R.id.tv_commit_view_item_footer_into_all_comments);
                    footerBtn.setText(bean.getDisplayTitle());
                    // A plugin listener, when present, supplies the day and night footer colors;
                    // otherwise the theme color is used.
                    if(CommentManager.getInstance().getCommentPluginListener() != null){
                        footerBtn.setTextColor(CommentManager.getInstance().isNightMode()? CommentManager.getInstance().getCommentPluginListener().getTextColorForAllMoreListNight() : CommentManager.getInstance().getCommentPluginListener().getTextColorForAllMoreList());
                    }else {
                        footerBtn.setTextColor(context.getResources().getColor(CommentManager.getInstance().getThemeColor()));
                    }
                    // Code 3 is reported when the footer button is tapped.
                    footerBtn.setOnClickListener(new CommentItemClickWrapper(3, bean));
                }
                break;
            case 7:{
                // Nothing is done while detached. A first visible position above 0 means the list
                // is scrolled, so the divider shows; at position 0 it hides only if the first
                // child's top is at or below the list top. For example, a top of -20 shows it.
                // Other positions leave it unchanged.
                if(recyclerView != null){
                    View divider =  viewHolder.getConvertView().findViewById(R.id.view_bottom);
                    final int position = recyclerView.getFirstPosition();
                    if(position > 0){
                        divider.setVisibility(View.VISIBLE);
                    }else if(position == 0){
                        View firstView = recyclerView.getChildAtExt(0);
                        if(firstView != null && firstView.getTop() >= 0 ){
                            divider.setVisibility(View.GONE);
                        }else{
                            divider.setVisibility(View.VISIBLE);
                        }
                    }
                }

            }
                break;
            case 6:{
                EmptyView emptyView = (EmptyView) viewHolder.getView(R.id.et_comment_view_tips);
                emptyView.setTitle(bean.getDisplayTitle());
                // The height and bottom margin are adjusted before the dimming and title color are
                // applied.
                adjustEmptyViewLayout(emptyView, bean);
                emptyView.setAlpha(themeNight ? 0.5f : 1);
                int color = themeNight ? R.color.mz_comment_sdk_white : R.color.mz_comment_sdk_black_40;
                emptyView.setTitleColor(emptyView.getResources().getColor(color));
            }
            break;
            case 9:{
                TextView tvEmpty = (TextView) viewHolder.getView(R.id.view_empty_simple);
                tvEmpty.setText(bean.getDisplayTitle());
            }
            break;
            default:
                break;
        }

    }

    /**
     * Uses the small height with a bottom margin when the bean asks for a small empty view or the
     * device is in landscape; otherwise it uses the big height with no margin.
     */
    private void adjustEmptyViewLayout(EmptyView emptyView, CommentBean bean){

        boolean smallEmpty = bean.getSmallEmpty();
        boolean isLand = emptyView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        int emptyHeight;
        int bottomMargin;

        int margin = emptyView.getResources().getDimensionPixelSize(R.dimen.mz_comment_sdk_empty_bottom_margin);
        if(smallEmpty || isLand){
            emptyHeight = emptyView.getResources().getDimensionPixelSize(R.dimen.mz_comment_sdk_empty_small_height);
            bottomMargin = margin;
        }else{
            emptyHeight =emptyView.getResources().getDimensionPixelSize(R.dimen.mz_comment_sdk_empty_big_height);
            bottomMargin = 0;
        }

        // The cast requires the EmptyView to carry RecyclerView.LayoutParams, that is, to be the
        // item's root view; any other params type throws ClassCastException.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) emptyView.getLayoutParams();
        // Fields are written only when they differ, and are changed in place on the existing
        // params object.
        if(lp.height != emptyHeight || lp.bottomMargin != bottomMargin){
            lp.height = emptyHeight;
            lp.bottomMargin = bottomMargin;
        }

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The cast means the hosting RecyclerView must be an MzRecyclerView.
        this.recyclerView = (MzRecyclerView) recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Cleared so the type 7 bind stops reading a RecyclerView that this adapter no longer
        // belongs to.
        this.recyclerView = null;
    }


    /**
     * Returns 0 when no account listener is registered, which the bind treats as not logged in.
     */
    private long getCurrentUid(){
        long uid = 0;
        AccountInfoListener accountInfoListener = CommentManager.getInstance().getAccountInfoListener();
        if(accountInfoListener != null){
            uid = accountInfoListener.getUid();
        }
        return uid;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's display type is used unchanged, so it must be one of the codes handled in
        // onCreateViewHolder.
        return beans.get(position).getDisplayType();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * indexOf matches by equals and returns the first match; a bean not in the list triggers no
     * notification.
     */
    public void notifyItemChanged(CommentBean bean){
        int position = beans.indexOf(bean);
        if(position >=0){
            notifyItemChanged(position);
        }
    }

    /**
     * The index is taken before removal so the notification names the position the bean occupied;
     * a bean that is not found changes nothing.
     */
    public void notifyItemRemoved(CommentBean bean){
        int position = beans.indexOf(bean);
        if(position >=0){
            beans.remove(bean);
            notifyItemRemoved(position);
        }
    }

    /**
     * Updates the praise views of a visible row in place instead of rebinding it, so the praise
     * toggle can animate; an off-screen row yields no holder and is skipped.
     */
    public void notifyLoveItemChanged(CommentBean bean, RecyclerView recyclerView){
        int position = beans.indexOf(bean);

        RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(position);
        if(viewHolder != null){
            RecyclerViewHolder holder = (RecyclerViewHolder) viewHolder;
            PraiseView commentLoveIcon = (PraiseView) holder.getView(R.id.iv_comment_view_item_love_icon);
            TextView commentLoveNum = (TextView) holder.getView(R.id.tv_comment_view_item_love_num);
            CommentLoveUserIconView loveUserIconView = (CommentLoveUserIconView) holder.getView(R.id.fl_comment_view_item_love_user_icons);

            // Each view is checked for null before use.
            if(commentLoveNum!= null) {
                boolean themeNight = CommentManager.getInstance().isNightMode();
                int textColorPres = (themeNight ? context.getResources().getColor(R.color.praise_view_like_text_color_night): context.getResources().getColor(R.color.praise_view_like_text_color));
                int textColorNormal = (themeNight ? context.getResources().getColor(R.color.praise_view_normal_text_color_night): context.getResources().getColor(R.color.praise_view_normal_text_color));
                commentLoveNum.setTextColor(bean.isLoved() ? textColorPres : textColorNormal);
                commentLoveNum.setText(CommentDataUtils.getDisplayNumber(bean.getLoveNum()));
            }
            if(commentLoveIcon != null) {
                // The animation is enabled only around this setState and then turned off again, so
                // later binds set the state silently.
                commentLoveIcon.setAnimationPerform(true);
                commentLoveIcon.setState(bean.isLoved() ? PraiseView.Stage.PRAISED : PraiseView.Stage.CANCEL);
                commentLoveIcon.setAnimationPerform(false);
            }

            // The tips text is fetched only when the avatar strip exists, and is then used without
            // its own null check.
            if(loveUserIconView != null && bean.getCommentItemEntity() != null) {
                CommentItemEntity commentItemEntity = bean.getCommentItemEntity();

                TextView commentLoveTips = (TextView) holder.getView(R.id.tv_comment_view_item_love_tips);

                if(commentItemEntity.getPraiseCount() <=0 ){
                    commentLoveTips.setText(R.string.comment_no_love_tips);
                }else{
                    // Unlike the bind, this path always uses the regular tips format and never the
                    // tourist one.
                    commentLoveTips.setText(String.format(context.getString(R.string.commit_love_tips), CommentDataUtils.getDisplayNumber(bean.getLoveNum())));
                }
                // Same rule as in the bind: avatars are shown only when praiseCount minus
                // praiseCount2 is above 0.
                if((commentItemEntity.getPraiseCount()-commentItemEntity.getPraiseCount2())<=0){
                    loveUserIconView.setVisibility(View.INVISIBLE);
                    loveUserIconView.setImages(null, null);
                }else{
                    loveUserIconView.setVisibility(View.VISIBLE);
                    String uids = commentItemEntity.getPraiseUIds();
                    String [] uidArr = !TextUtils.isEmpty(uids) ? uids.split(",") : null;
                    loveUserIconView.setImages(context, uidArr);
                }
            }
        }
    }

    /**
     * Searches the current list through CommentUtils and may return several matching beans.
     */
    public List<CommentBean> findCommentBean(long commentId, long id,String type){
        return CommentUtils.findCommentBean(beans, commentId, id, type);
    }

    /**
     * Replaces the contents of the same list object and calls no notify method, so refreshing the
     * view is left to the caller.
     */
    public void switchContent(List<CommentBean> commentBeans){
        beans.clear();
        beans.addAll(commentBeans);
    }

    /**
     * Captures the action code and bean at bind time, so a tap reports the row as it was when last
     * bound.
     */
    class CommentItemClickWrapper implements View.OnClickListener{
        private int type;
        private CommentBean comment;

        CommentItemClickWrapper(int type, CommentBean comment){
            this.comment =comment;
            this.type = type;
        }

        @Override
        public void onClick(View view) {
            if(itemClickListener != null) {
                itemClickListener.onCommentItemClick(type, comment);
            }
        }
    }

    class CommentItemLongClickWrapper implements View.OnLongClickListener{
        private int type;
        private CommentBean comment;

        CommentItemLongClickWrapper(int type, CommentBean comment){
            this.comment =comment;
            this.type = type;
        }

        @Override
        public boolean onLongClick(View view) {
            // The long press is consumed, returning true even when no listener is set.
            if(itemLongClickListener != null) {
                itemLongClickListener.onCommentItemLongClick(type, comment,view);
            }
            return true;
        }
    }

    class SubCommentLayoutClickListener implements SubCommentLayout.SubCommentClickListener{

        private CommentBean comment;

        public SubCommentLayoutClickListener(CommentBean bean){
            this.comment = bean;
        }

        @Override
        public void clickUserName(CommentBean comment) {
            if(itemClickListener != null) {
                itemClickListener.onCommentItemClick(8, comment);
            }
        }

        @Override
        public void clickContent() {
            // A content click reports the parent row's bean with code 6.
            if(itemClickListener != null) {
                itemClickListener.onCommentItemClick(6, comment);
            }
        }
    }

    /**
     * A span that draws in a settable color, black by default, with no underline; the click does
     * nothing unless an anonymous subclass overrides it, as the bind does.
     */
    public class UserNameClickableSpan extends ClickableSpan {


        private int color = Color.BLACK;

        public void setTextColor(int textColor){
            this.color = textColor;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);//设置无下划线
        }

        @Override
        public void onClick(View view) {

        }
    }


    class ExpandableTextViewClickListener implements CommentExpandableTextView.OnExpandListener {

        private CommentBean comment;

        public ExpandableTextViewClickListener(CommentBean bean) {
            this.comment = bean;
        }



        @Override
        public boolean onExpand(boolean expanded) {
            comment.setExpanded(true);
            if(comment.getCommentItemEntity() != null){
                comment.getCommentItemEntity().setExpanded(true);
            }

            if(comment.getSubCommentItemEntity() != null){
                comment.getSubCommentItemEntity().setExpanded(true);
            }
            //如果是展开点击，就将触发为内容被点击默认操作
            return !expanded && itemClickListener != null ?
                    itemClickListener.onCommentItemClick(9, comment) : true;
        }

        @Override
        public boolean onShrink() {
            comment.setExpanded(false);
            if(comment.getCommentItemEntity() != null){
                comment.getCommentItemEntity().setExpanded(false);
            }

            if(comment.getSubCommentItemEntity() != null){
                comment.getSubCommentItemEntity().setExpanded(false);
            }
            return true;
        }
    }
}
