/*
 * Shows comment text that collapses once its laid-out height passes a line threshold, ending the
 * kept part with an ellipsis and a tappable "more" label that toggles expansion. Every setText
 * stores the full text, then getNewTextByConfig measures it at the resolved width and builds
 * either the full text or a truncated spannable, which applyText hands to the base TextView. Width
 * comes from the current layout, the view, or a width given by a list adapter, and a one-shot
 * global layout listener rebuilds the text once the view is measured. Taps on the label go through
 * a custom movement method to the span, which flips expandState only if the OnExpandListener
 * agrees.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class CommentExpandableTextView extends CommentTextView {

    public static final int STATE_SHRINK = 0; //收起
    public static final int STATE_EXPAND = 1; //展开

    /**
     * Text of up to this many lines is shown in full; longer text is cut to collapsedLines, so 6
     * lines stay whole while 7 lines show 5 lines plus the label.
     */
    private int collapseThreshold = 6;
    private TextPaint textPaint;
    /**
     * Holds the layout last used for measuring, either the view's own or a DynamicLayout built at
     * layoutWidth; the collapse step reads line bounds from it.
     */
    private Layout cachedLayout;
    private int collapsedLines = 5; //收起时显示的行数
    private String ellipsisText;
    private String separator = " ";
    private String moreText;
    private boolean showMore = true;

    private OnExpandListener expandListener;
    private int moreTextColor;
    /**
     * The untruncated text from the last setText, from which every collapsed or expanded version
     * is rebuilt.
     */
    private CharSequence fullText;
    /**
     * Width in pixels available to the text, without padding; zero or less means it is still
     * unknown.
     */
    private int layoutWidth;
    private int expandState;
    private TextView.BufferType bufferType;
    private int lineCount;
    /**
     * The one span placed over the label, reused for every rebuilt text so the movement method
     * finds the same object.
     */
    private TouchableSpan moreSpan;
    /**
     * The span under the current touch between down and up, or null; onTouchEvent uses it to
     * decide whether the event is consumed.
     */
    private TouchableSpan pressedSpan;

    public CommentExpandableTextView(Context context) {
        super(context);
        this.expandState = STATE_SHRINK;
        this.bufferType = TextView.BufferType.NORMAL;
        this.lineCount = -1;
        this.layoutWidth = 0;
        // A zero recycler width means no fallback width, so text set before measuring is shown in
        // full.
        this.recyclerWidth = 0;
        updateTextColor();
    }

    public CommentExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.expandState = STATE_SHRINK;
        this.bufferType = TextView.BufferType.NORMAL;
        this.lineCount = -1;
        this.layoutWidth = 0;
        this.recyclerWidth = 0;
        updateTextColor();
    }

    public CommentExpandableTextView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        this.expandState = STATE_SHRINK;
        this.bufferType = TextView.BufferType.NORMAL;
        this.lineCount = -1;
        this.layoutWidth = 0;
        this.recyclerWidth = 0;
        updateTextColor();
    }

    /**
     * Sets up the label span, the movement method, the label strings and its colour, taking the
     * colour from the plugin listener when one is registered and otherwise from resources, in
     * either case picked by night mode.
     */
    private void updateTextColor(){
        moreSpan = new TouchableSpan();
        setMovementMethod(new LinkTouchMovementMethod());
        this.ellipsisText = "...";
        this.moreText = getResources().getString(R.string.expandable_text_view_more);

        final boolean nightMode = CommentManager.getInstance().isNightMode();
        if(CommentManager.getInstance().getCommentPluginListener() == null){
            this.moreTextColor = nightMode ?
                    getResources().getColor(R.color.expandable_text_view_more_color_night) :
                    getResources().getColor(R.color.expandable_text_view_more_color);
        }else{
            this.moreTextColor = nightMode ?
                    CommentManager.getInstance().getCommentPluginListener().
                            getTextColor2SubCommentMoreTextNight() :
                    CommentManager.getInstance().getCommentPluginListener().
                            getTextColor2SubCommentMoreText();
        }

        // Text set before the first layout may have been shown whole for lack of a width; after
        // the first global layout the text is rebuilt with the measured width.
        this.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = CommentExpandableTextView.this.getViewTreeObserver();
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            // The listener removes itself first so the rebuild happens only once,
                            // not on every later layout pass.
                            obs.removeOnGlobalLayoutListener(this);
                        } else {
                            obs.removeGlobalOnLayoutListener(this);
                        }

                        CommentExpandableTextView.this.applyText(getNewTextByConfig(), CommentExpandableTextView.this.bufferType);
                    }
                });
    }

    /**
     * The state is stored before setText so the text is built directly in the collapsed or
     * expanded form the list item had, instead of resetting on rebind.
     */
    public void updateForRecyclerView(CharSequence charSequence, int width, int expandState) {
        // Used as the width only when neither the layout nor the view has one yet, which is the
        // case for a freshly bound, unmeasured row.
        recyclerWidth = width;
        this.expandState = expandState;
        setText(charSequence);
    }

    public void updateForRecyclerView(CharSequence charSequence, BufferType type, int width) {
        recyclerWidth = width;
        setText(charSequence, type);
    }

    public void updateForRecyclerView(CharSequence charSequence, int width) {
        recyclerWidth = width;
        setText(charSequence);
    }

    public int getExpandState() {
        return this.expandState;
    }

    private int recyclerWidth;
    /**
     * Returns fullText unchanged when it is empty, when no width can be found, when the state is
     * expanded, or when it fits the threshold; otherwise returns the collapsed spannable. Each
     * call also notifies the listener, onExpand(true) for full text and onShrink for collapsed
     * text, and their return values are ignored here.
     */
    private CharSequence getNewTextByConfig() {
        if (TextUtils.isEmpty(fullText)) {
            return fullText;
        }

        cachedLayout = getLayout();
        if (cachedLayout != null) {
            layoutWidth = cachedLayout.getWidth();
        }
        // Width is resolved in order: layout width, then view width minus horizontal padding, then
        // recyclerWidth minus the same padding.
        if (layoutWidth <= 0) {
            if (getWidth() == 0) {
                if (recyclerWidth == 0) {
                    if (null != expandListener) {
                        expandListener.onExpand(true);
                    }
                    return fullText;
                } else {
                    layoutWidth = recyclerWidth - getPaddingLeft() - getPaddingRight();
                }
            } else {
                layoutWidth = getWidth() - getPaddingLeft() - getPaddingRight();
            }
        }

        textPaint = getPaint();
        // Reset so a stale count is not kept when this call returns before measuring.
        lineCount = -1;
        switch (expandState) {
            case STATE_SHRINK: {
                // A fresh layout at layoutWidth gives the line count and line bounds independently
                // of what the view currently displays.
                cachedLayout = new DynamicLayout(fullText, textPaint, layoutWidth,
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
                lineCount = cachedLayout.getLineCount();
                if (lineCount <= collapseThreshold) {
                    if (null != expandListener) {
                        expandListener.onExpand(true);
                    }
                    return fullText;
                }

                // Takes the last line that stays visible, index collapsedLines - 1 (the fifth
                // line), as the one that must also hold the ellipsis and label.
                int end = getValidLayout().getLineEnd(collapsedLines - 1);
                int start = getValidLayout().getLineStart(collapsedLines - 1);
                String shrinkText = fullText.toString().substring(start, end);

                float shrinkWidth = textPaint.measureText(shrinkText);
                float moreWidth = textPaint.measureText(moreText);
                float ellipsisWidth = textPaint.measureText(separator + ellipsisText);
                if (layoutWidth > 0 && layoutWidth >= shrinkWidth) {
                    while (shrinkWidth + ellipsisWidth + moreWidth > layoutWidth && shrinkText.length() > 2) {
                        shrinkText = shrinkText.substring(0, Math.max(shrinkText.length() - 1, 1));
                        shrinkWidth = textPaint.measureText(shrinkText);
                        end--;
                    }
                }
                // Trailing line breaks are dropped so the ellipsis follows the last visible
                // character rather than starting a new line; "abc\n\n" moves end back by 2.
                int newLineNum = countTrailingNewlines(shrinkText);
                if (newLineNum > 0) {
                    end = end - newLineNum;
                }
                String newText = fullText.subSequence(0, end).toString();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(newText).append(ellipsisText);
                if (showMore) {
                    spannableStringBuilder.append(nullToEmpty(separator) + nullToEmpty(moreText));
                    // The span covers only the label text at the very end, so taps on the ellipsis
                    // or separator do not toggle.
                    spannableStringBuilder.setSpan(moreSpan, spannableStringBuilder.length() - safeLength(moreText), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (null != expandListener) {
                    expandListener.onShrink();
                }
                return spannableStringBuilder;
            }
            case STATE_EXPAND: {
                if (null != expandListener) {
                    expandListener.onExpand(true);
                }
                return fullText;
            }
        }
        return fullText;
    }

    /**
     * Counts how many line breaks end the string by removing them one at a time.
     */
    private int countTrailingNewlines(CharSequence spannableBuilder) {
        String str = spannableBuilder.toString();
        int num = 0;

        while (str.endsWith("\n")) {
            str = str.substring(0, str.length() - 1);
            num++;
        }
        return num;
    }
    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }
    private Layout getValidLayout() {
        return cachedLayout != null ? cachedLayout : getLayout();
    }

    /**
     * Handles a tap on the label: asks the listener, through onExpand(false) or onShrink, whether
     * to switch; the state flips and the text is rebuilt only on true, so with no listener a tap
     * does nothing.
     */
    private void updateBackground() {
        boolean refresh = false;
        switch (expandState) {
            case STATE_SHRINK:
                if (null != expandListener) {
                    refresh = expandListener.onExpand(false);
                    if (refresh) {
                        expandState = STATE_EXPAND;
                    }
                }
                break;
            case STATE_EXPAND:
                if (null != expandListener) {
                    refresh = expandListener.onShrink();
                    if (refresh) {
                        expandState = STATE_SHRINK;
                    }
                }
                break;
        }
        if (refresh) {
            applyText(getNewTextByConfig(), bufferType);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        this.fullText = text;
        this.bufferType = type;
        applyText(getNewTextByConfig(), type);
    }

    /**
     * Calls the base setText directly so the derived text is shown without being stored back as
     * fullText.
     */
    private void applyText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    private int safeLength(String str) {
        return str == null ? 0 : str.length();
    }

    private String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    /**
     * In the collapse logic both callbacks are also fired as notifications whenever text is
     * rebuilt, where the returned value is not used.
     */
    public static interface OnExpandListener {

        /**
         * 展开时回调。showAll 为 true 表示文本已完整显示，为 false 表示点击了展开。
         * 点击展开时返回 true 则切换为展开状态并刷新文本。
         * @param showAll 文本是否已完整显示
         * @return true, 切换为展开状态
         */
        public boolean onExpand(boolean showAll);

        /**
         * 收起时回调。点击收起时返回 true 则切换为收起状态并刷新文本。
         * @return true, 切换为收起状态
         */
        public boolean onShrink();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The base handling runs the movement method, which sets or clears pressedSpan; the event
        // is reported as consumed only while a span is still pressed, so touches elsewhere fall
        // through to parents.
        super.onTouchEvent(event);
        return pressedSpan != null;
    }

    /**
     * Tracks the pressed span across a gesture: down records and selects it, moving off it
     * cancels, and up hands the event to LinkMovementMethod, which on release calls the span's
     * onClick, only if it was still pressed.
     */
    public class LinkTouchMovementMethod extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                pressedSpan = findTouchedSpan(widget, buffer, event);
                if (pressedSpan != null) {
                    pressedSpan.setPressed(true);
                    Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan),
                            buffer.getSpanEnd(pressedSpan));
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                TouchableSpan touchedSpan = findTouchedSpan(widget, buffer, event);
                // A move that leaves the span cancels the press, so lifting the finger elsewhere
                // does not toggle.
                if (pressedSpan != null && touchedSpan != pressedSpan) {
                    pressedSpan.setPressed(false);
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
            } else {
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    super.onTouchEvent(widget, buffer, event);
                }
                pressedSpan = null;
                Selection.removeSelection(buffer);
            }
            return true;
        }

        /**
         * Converts touch coordinates into the layout's space by removing total padding and adding
         * scroll, then finds the character offset under that point and returns the first
         * TouchableSpan there, or null.
         */
        private TouchableSpan findTouchedSpan(TextView widget, Spannable buffer, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            TouchableSpan[] link = buffer.getSpans(off, off, TouchableSpan.class);
            TouchableSpan touchedSpan = null;
            if (link.length > 0) {
                touchedSpan = link[0];
            }
            return touchedSpan;
        }
    }

    class TouchableSpan extends ClickableSpan {
        private boolean pressed;

        private TouchableSpan() {}

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        @Override
        public void onClick(View widget) {
            updateBackground();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // The label colour is applied only while collapsed; when expanded the span keeps the
            // base link colour, and underlining is always removed.
            if (expandState == STATE_SHRINK) {
                ds.setColor(moreTextColor);
            }
            ds.setUnderlineText(false);
        }
    }
}
