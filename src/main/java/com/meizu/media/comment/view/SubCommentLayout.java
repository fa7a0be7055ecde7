/*
 * Shows up to three reply previews under a comment, plus a "load all" line. setSubCommentValue
 * hides the whole layout when there is nothing to show. Otherwise it binds each available reply
 * into a fixed row and hides the unused rows. Each row gets an optional author tag, the name and
 * the content, and forwards name and content clicks to the single listener set on this layout.
 * Colors and the tag drawable are chosen once, from the manager's night mode, when the view is
 * built.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.bean.CommentBean;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.VerticalImageSpan;

import java.util.List;

public class SubCommentLayout extends CommentLinearLayout {

    /**
     * Always three rows, matching the three row ids in the inflated layout.
     */
    private SubCommentTextView[] lineViews;
    private CommentTextView allCommentView;
    private Drawable landlordTag;

    private SubCommentClickListener clickListener;

    public SubCommentLayout(Context context) {
        this(context, null);
    }

    public SubCommentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated with this view as root, so the rows become direct children of this layout.
        LayoutInflater.from(context)
                .inflate(R.layout.layout_item_sub_comment_view, this);
        setOrientation(LinearLayout.VERTICAL);

        lineViews = new SubCommentTextView[3];
        lineViews[0] = (SubCommentTextView) findViewById(R.id.line_one);
        lineViews[1] = (SubCommentTextView) findViewById(R.id.line_two);
        lineViews[2] = (SubCommentTextView) findViewById(R.id.line_three);

        allCommentView = (CommentTextView) findViewById(R.id.all_comment);
        boolean isNightModel = CommentManager.getInstance().isNightMode();
        // The load-all color is overridden only when a plugin listener is registered; otherwise
        // the layout's own color stays.
        if (null != CommentManager.getInstance().getCommentPluginListener()) {
            int color = isNightModel ? CommentManager.getInstance().getCommentPluginListener().getTextColor2SubCommentMoreListNight() :
                    CommentManager.getInstance().getCommentPluginListener().getTextColor2SubCommentMoreList();
            allCommentView.setTextColor(color);
        }
        int resId = isNightModel ? R.drawable.mz_comment_ic_landlord_tag_night : R.drawable.mz_comment_ic_landlord_tag;
        landlordTag = getResources().getDrawable(resId);
    }

    public void setSubCommentClickListener(SubCommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setSubCommentValue(int totalSize, long postUserId, List<CommentBean> valueList) {
        // totalSize is the full reply count and may exceed the list size; only the first three
        // list entries are shown.
        if (totalSize <= 0 || null == valueList || valueList.size() <= 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            // Example: realSize 2 with totalSize 5 binds rows 0 and 1, hides row 2 and shows the
            // load-all line for 5.
            int realSize = valueList.size();
            // Each row is rebound or hidden on every call, so a reused view keeps no stale reply
            // in an unused row.
            bindLine(0, postUserId, valueList.get(0));
            if (realSize > 1) {
                bindLine(1, postUserId, valueList.get(1));
            } else {
                setLineTextGone(1);
            }

            if (realSize > 2) {
                bindLine(2, postUserId, valueList.get(2));
            } else {
                setLineTextGone(2);
            }

            setLoadAllText(totalSize);
        }
    }

    private void bindLine(int index, long postUserId, final CommentBean commentBean) {
        lineViews[index].setVisibility(View.VISIBLE);
        lineViews[index].setData(postUserId, commentBean);
        String tag = "";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        Drawable drawable = null;
        // A reply written by the post's author gets the tag image.
        if (postUserId == commentBean.getUserId()) {
            tag = "tag";
            drawable = landlordTag;
        }
        if (!TextUtils.isEmpty(tag)) {
            // The placeholder word "tag" is fully covered by an image span, so only the drawable
            // is drawn, not the word.
            final SpannableString spanString = new SpannableString(tag);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            spanString.setSpan(span, 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spanString).append(" ");
        }
        SpannableString userNameText = new SpannableString(commentBean.getUserName() + ":");
        stringBuilder.append(userNameText);
        stringBuilder.append(" ");
        // Marks where the content starts, after the tag, name, colon and space; the row uses it to
        // strip this prefix when it truncates.
        int titleTxtLength = stringBuilder.length();
        SpannableString contentText = new SpannableString(commentBean.getContent());
        stringBuilder.append(contentText);
        // The row rebuilds its shown spans from the bean given to setData, so setData must come
        // first, as it does above.
        lineViews[index].updateForRecyclerView(stringBuilder, titleTxtLength);
        // Each bind installs a fresh forwarder that reads clickListener at click time, so a
        // listener set after binding still gets clicks.
        lineViews[index].setSubCommentClickListener(new SubCommentClickListener() {
            @Override
            public void clickUserName(CommentBean comm) {
                if (null != clickListener) {
                    clickListener.clickUserName(comm);
                }
            }

            @Override
            public void clickContent() {
                if (null != clickListener) {
                    clickListener.clickContent();
                }
            }
        });
    }

    private void setLineTextGone(int index) {
        lineViews[index].setVisibility(View.GONE);
    }

    private void setLoadAllText(int totalSize) {
        // The load-all line appears only when there are more replies than the three rows can show;
        // CommentDataUtils.getDisplayNumber formats the count.
        if (totalSize > 3) {
            allCommentView.setVisibility(View.VISIBLE);
            String loadText = String.format(getResources().getString(R.string.sub_comment_load_all_text), CommentDataUtils.getDisplayNumber(totalSize));
            allCommentView.setText(loadText);
        } else {
            allCommentView.setVisibility(View.GONE);
        }
    }

    public interface SubCommentClickListener {
        void clickUserName(CommentBean comment);

        void clickContent();
    }
}
