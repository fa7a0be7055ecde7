/*
 * Row text view for one reply. It rebuilds the text it shows whenever its text is set or it is
 * first measured or laid out, cutting the text to three lines with an ellipsis when it runs
 * longer. The raw text from updateForRecyclerView is laid out at the available width to count
 * lines. The shown text is then rebuilt from the comment bean as an optional author tag, a
 * clickable name and clickable content, with clicks sent to the listener from the parent layout.
 * setData must run before text is set, because the rebuild reads the bean and the author id. A
 * custom movement method records which span a touch began on, so only taps on a span are consumed.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.bean.CommentBean;
import com.meizu.media.comment.util.VerticalImageSpan;

public class SubCommentTextView extends CommentNotLongClickTextView {

    private CommentBean comment;
    private SubCommentLayout.SubCommentClickListener clickListener;

    /**
     * Id of the post's author, compared with the comment's user id to decide whether the tag image
     * is shown.
     */
    private long userId;
    /**
     * Width from the first measure pass; a configuration change resets it to 0 so the next measure
     * caches it again and re-truncates.
     */
    private int cachedWidth = 0;
    /**
     * Raw text including the name prefix; the shown text is always derived from it and never
     * stored here.
     */
    private CharSequence text;
    private BufferType bufferType = BufferType.NORMAL;
    private TextPaint paint;
    private Layout layout;
    private int lineCount = -1;
    private int availableWidth = 0;

    /**
     * Offset into text where the content begins, used to drop the prefix when truncating.
     */
    private int textStart = 0;

    private int titleColor;
    private int contentColor;
    private Drawable tagDrawable;

    /**
     * Span under the last down event; LinkTouchMovementMethod sets and clears it, and onTouchEvent
     * reads it.
     */
    private ClickableSpan linkSpan;

    public SubCommentTextView(Context context) {
        super(context);
        init();
    }

    public SubCommentTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SubCommentTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public void init() {
        boolean isNightModel = CommentManager.getInstance().isNightMode();
        boolean clickable = CommentManager.getInstance().isCanOpenUserCenterActivity();
        // These hold color resource ids, not colors; the spans resolve them in updateDrawState on
        // each draw.
        titleColor = isNightModel ? R.color.sub_comment_title_text_color_night :
                R.color.sub_comment_title_text_color;
        // When the user center cannot be opened the name takes the unclickable color, though it
        // keeps its click span.
        if (!clickable) {
            titleColor = isNightModel ? R.color.user_name_unclickable_color_night :
                    R.color.user_name_unclickable_color;
        }
        contentColor = isNightModel ? R.color.sub_comment_content_text_color_night :
                R.color.sub_comment_content_text_color;
        int resId = isNightModel ? R.drawable.mz_comment_ic_landlord_tag_night : R.drawable.mz_comment_ic_landlord_tag;
        tagDrawable = getResources().getDrawable(resId);
        // One-shot listener: after the first layout the real width is known, so the text is
        // rebuilt once and the listener removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewTreeObserver = getViewTreeObserver();
                // Below Jelly Bean the older removal method is used, since the newer one is not
                // available there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewTreeObserver.removeOnGlobalLayoutListener(this);
                } else {
                    viewTreeObserver.removeGlobalOnLayoutListener(this);
                }

                final CharSequence newText = getNewTextByConfig();
                applyText(newText, bufferType);
            }
        });
        setMovementMethod(new LinkTouchMovementMethod());
    }

    public void updateForRecyclerView(CharSequence txt, int txtStart) {
        this.textStart = txtStart;
        this.text = txt;
        setText(text);
    }

    /**
     * Every setText, including calls from the framework, goes through the truncating rebuild;
     * applyText reaches the superclass without coming back here.
     */
    @Override
    public void setText(CharSequence text, BufferType type) {
        this.text = text;
        this.bufferType = type;
        final CharSequence newText = getNewTextByConfig();
        applyText(newText, type);
    }

    private void applyText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first measure caches the width and re-truncates; later passes keep the cached
        // width.
        if (cachedWidth == 0) {
            cachedWidth = getMeasuredWidth();
            final CharSequence newText = getNewTextByConfig();
            applyText(newText, bufferType);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //手机自动旋屏时cachedWidth并没有重新计算
        cachedWidth = 0;
    }

    public void setData(long userId, CommentBean comm) {
        this.userId = userId;
        this.comment = comm;
    }

    private CharSequence getNewTextByConfig() {
        // Null or empty text is returned unchanged.
        if (TextUtils.isEmpty(text)) {
            return text;
        }

        // The width comes from the current layout; otherwise from the view width minus padding
        // while nothing is cached, else from the cached width minus padding. availableWidth is a
        // field, so a width found earlier is reused when no layout exists. With no width at all,
        // the full content is shown.
        layout = getLayout();
        if (layout != null) {
            availableWidth = layout.getWidth();
        }

        if (availableWidth <= 0) {
            if ((getWidth() != 0) && (cachedWidth == 0)) {
                availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            } else {
                if (cachedWidth == 0) {
                    return buildSpannedText(comment.getContent());
                }

                availableWidth = cachedWidth - getPaddingLeft() - getPaddingRight();
            }
        }

        paint = getPaint();
        lineCount = -1;

        // Lays out the raw text fresh at that width to count its lines as it would wrap.
        layout = new DynamicLayout(text, paint, availableWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        lineCount = layout.getLineCount();

        // Three lines or fewer: the full content is shown.
        if (lineCount <= 3) {
            return buildSpannedText(comment.getContent());
        } else {
            // Line index 2 is the third line; start and end bound its characters in the raw text.
            int end = getValidLayout().getLineEnd(2);
            int start = getValidLayout().getLineStart(2);
            String lineEnd = text.toString().substring(start, end);

            float lineEndWidth = paint.measureText(lineEnd);
            float widthAllDot = paint.measureText("...");
            if (availableWidth > 0) {
                // Trimming runs only when the third line fits the width on its own.
                if (availableWidth >= lineEndWidth) {
                    while (lineEndWidth + widthAllDot > availableWidth && lineEnd.length() > 2) {
                        lineEnd = lineEnd.substring(0, Math.max(lineEnd.length() - 1, 1));
                        lineEndWidth = paint.measureText(lineEnd);
                        end--;
                    }
                }
            }
            // Newlines at the cut point would push the ellipsis onto a new line, so end is moved
            // back past them.
            int trailingNewlines = countTrailingNewlines(lineEnd);
            if (trailingNewlines > 0) {
                end = end - trailingNewlines;
            }

            // textStart drops the prefix, because buildSpannedText adds tag and name again. For
            // the prefix "Ann: " (5 chars) and end 80, characters 5 to 79 are kept, followed by
            // "...".
            return buildSpannedText(text.subSequence(textStart, end) + "...");
        }
    }

    /**
     * Counts consecutive '\n' at the end: "ab\n\n" gives 2, and text without a final newline gives
     * 0.
     */
    private int countTrailingNewlines(CharSequence s) {
        String str = s.toString();
        int num = 0;
        while (str.endsWith("\n")) {
            str = str.substring(0, str.length() - 1);
            num++;
        }
        return num;
    }

    /**
     * Prefers the layout built in getNewTextByConfig over the view's own.
     */
    private Layout getValidLayout() {
        return layout != null ? layout : getLayout();
    }

    /**
     * Tag and name always come from the bean; only the content string comes from the argument.
     */
    private CharSequence buildSpannedText(String buildText) {
        String tag = "";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        Drawable drawable = null;
        if (userId == comment.getUserId()) {
            tag = "tag";
            drawable = tagDrawable;
        }
        if (!TextUtils.isEmpty(tag)) {
            final SpannableString spanString = new SpannableString(tag);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            VerticalImageSpan span = new VerticalImageSpan(drawable);
            spanString.setSpan(span, 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            stringBuilder.append(spanString).append(" ");
        }
        SpannableString userNameText = new SpannableString(comment.getUserName() + ":");
        // The name span covers the name and its colon (length + 1), drawn in the title color,
        // medium weight and without underline.
        userNameText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != clickListener) {
                    clickListener.clickUserName(comment);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(titleColor));
                ds.setUnderlineText(false);
                ds.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            }
        }, 0, comment.getUserName().length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(userNameText);
        stringBuilder.append(" ");
        SpannableString contentText = new SpannableString(buildText);
        // The span covers the whole content, including any "...", so a tap anywhere in it reports
        // a content click.
        contentText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (null != clickListener) {
                    clickListener.clickContent();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(contentColor));
                ds.setUnderlineText(false);
            }
        }, 0, buildText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.append(contentText);
        return stringBuilder;
    }

    public void setSubCommentClickListener(SubCommentLayout.SubCommentClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // super runs first so the movement method has updated linkSpan; true is returned only
        // while the touch began on a span, which lets other touches pass up to parents.
        super.onTouchEvent(event);
        return linkSpan != null;
    }

    public class LinkTouchMovementMethod extends LinkMovementMethod {

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            // A span is picked on down and fires through LinkMovementMethod on the next non-move
            // event only if one was found; moves are skipped, so a drag does not clear it.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                linkSpan = findClickableSpan(widget, buffer, event);
            } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                if (null != linkSpan) {
                    super.onTouchEvent(widget, buffer, event);
                }
                linkSpan = null;
            }
            // Always reports the event as handled to the TextView.
            return true;
        }

        private ClickableSpan findClickableSpan(TextView tv, Spannable buffer, MotionEvent event) {
            // Turns the touch point into layout coordinates by removing padding and adding scroll,
            // then finds the character offset under it.
            int x = (int) event.getX();
            int y = (int) event.getY();
            x -= tv.getTotalPaddingLeft();
            y -= tv.getTotalPaddingTop();
            x += tv.getScrollX();
            y += tv.getScrollY();
            Layout layout = tv.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableSpan clickableSpan = null;
            // Only the first span found at that offset is used.
            if (link.length > 0) {
                clickableSpan = link[0];
            }
            return clickableSpan;
        }
    }
}
