/*
 * Provides a comment input bar: an inflated layout with an editor, a send button and a
 * remaining-characters counter, bound through ButterKnife. The view listens to its own editor for
 * text changes and key presses, and to the send button for clicks. It reports sends, and backspace
 * on an empty editor, to an EventReceiver set by the caller. Text changes keep the send button
 * enabled only for non-blank text and show the counter near the length limit, and destroy detaches
 * those listeners and drops the receiver.
 */
package com.meizu.media.ebook.common.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.R2;
import com.meizu.media.ebook.common.utils.EBookUtils;

public class CommentEditText extends FrameLayout implements TextWatcher, View.OnClickListener, View.OnKeyListener{

    @BindView(R2.id.edit_text)
    public DispatchEditText mCommentEdit;

    @BindView(R2.id.comment_send)
    Button mSend;

    @BindView(R2.id.comment_edit_count)
    TextView mCount;
    /**
     * Read once per instance by the field initialiser, which runs before initViews.
     */
    int actionBarHeight = EBookUtils.getActionBarHeight();

    /**
     * Pixel height of one editor line: text height plus extra line spacing, fixed in initViews
     * from the editor's paint at that time.
     */
    int lineHeight;
    private InputMethodManager inputMethodManager;
    private EventReceiver eventReceiver;
    private int maxLength = 1000;
    private int maxLines = 5;
    private boolean softInputShown = false;

    public CommentEditText(Context context) {
        super(context);
        initViews();
    }

    public CommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the editor, button and
     * counter among the inflated children, and every later step here uses those fields.
     */
    private void initViews() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.comment_edit_layout, this, true);
        ButterKnife.bind(this);

        mSend.setOnClickListener(this);
        mCommentEdit.setOnKeyListener(this);
        mCommentEdit.addTextChangedListener(this);
        mCommentEdit.setHintTextColor(getResources().getColor(R.color.text_color_black_20));
        inputMethodManager = (InputMethodManager) getContext()
                .getApplicationContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);

        lineHeight = (int) (EBookUtils.getTextHeight(mCommentEdit.getPaint()) + mCommentEdit.getLineSpacingExtra());
        // Installs the length filter for the default limit of 1000 characters.
        setMaxLength(maxLength);
    }

    public void destroy() {
        eventReceiver = null;
        mSend.setOnClickListener(null);
        mCommentEdit.setOnKeyListener(null);
        mCommentEdit.removeTextChangedListener(this);
        inputMethodManager = null;
    }

    /**
     * Replaces every filter on the editor with one LengthFilter, so any filter set earlier is
     * dropped. The stored limit also sets the counter thresholds in afterTextChanged.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(this.maxLength);
        mCommentEdit.setFilters(filters);

    }

    public void dismissSoftInput () {
        if (mCommentEdit != null) {
            mCommentEdit.clearFocus();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Each touch makes the editor focusable in touch mode again before the children get the
        // event, so a tap can give it focus after it was cleared.
        mCommentEdit.setFocusableInTouchMode(true);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enables or disables only the editor; super is not called, so the container's own enabled
        // state does not change.
        mCommentEdit.setEnabled(enabled);
    }

    public void setSendEnabled (boolean enabled) {
        mSend.setEnabled(enabled);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Returns true only when the editor had focus, after clearing it and asking the input method
     * to hide for the editor's window; otherwise nothing changes and it returns false.
     */
    public boolean hideIme() {
        if (mCommentEdit.hasFocus()) {
            mCommentEdit.clearFocus();
            inputMethodManager.hideSoftInputFromWindow(
                    mCommentEdit.getWindowToken(), 0);
            return true;
        }
        return false;
    }

    public void setEventReceiver (EventReceiver eventReceiver) {
        this.eventReceiver = eventReceiver;
    }

    public void clearText () {
        mCommentEdit.setText("");
    }

    /**
     * Setting a new hint also empties the text.
     */
    public void setHint(String hint){
        mCommentEdit.setHint(hint);
        mCommentEdit.setText("");
    }

    public void clearHint(){
        // Restores a fixed hint text and leaves the current text as it is.
        mCommentEdit.setHint("\u6dfb\u52a0\u8bc4\u8bba");
    }

    public void clearFoucus() {
        mCommentEdit.clearFocus();
    }

    /**
     * The focusable flags are set at once, but the focus request and soft keyboard are posted to
     * the view's handler so they run after the current message. With no handler, as when the view
     * is detached, only the flags change.
     */
    public void getFocus() {
        mCommentEdit.setFocusableInTouchMode(true);
        mCommentEdit.setFocusable(true);
        if (getHandler() == null) return ;
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mCommentEdit.requestFocus();
                inputMethodManager.showSoftInput(mCommentEdit, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Backspace pressed on an empty editor tells the receiver to clear the selected reply;
        // returning false leaves the key to normal handling in every case.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            if(keyCode == KeyEvent.KEYCODE_DEL){
                if(mCommentEdit.getText().length() == 0){
                    if(eventReceiver != null) {
                        eventReceiver.onClearSelectedReply();
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text made only of whitespace counts as empty, so the send button stays disabled for it.
        if (mCommentEdit.getText().length() == 0 || mCommentEdit.getText().toString().trim().length() == 0) {
            mSend.setEnabled(false);
        } else {
            mSend.setEnabled(true);
        }

        int count = s.length();
        // With the default limit of 1000, the counter appears at 900 characters showing 100 in
        // gray and turns red from 990, so 995 characters shows 5 in red.
        if (count >= maxLength - 100) {
            mCount.setVisibility(VISIBLE);
            if (count >= maxLength - 10) {
                mCount.setTextColor(Color.RED);
            } else {
                mCount.setTextColor(Color.GRAY);
            }
            mCount.setText(String.valueOf(maxLength - count));
        } else {
            mCount.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Nothing is sent when no receiver is set. The keyboard is hidden first, and the text is
        // passed untrimmed.
        if(v == mSend) {
            if(eventReceiver != null) {
                hideIme();
                eventReceiver.onSendMessage(mCommentEdit.getText().toString());
            }
        }
    }

    public void setText(String text) {
        mCommentEdit.setText(text);
    }

    /**
     * For 7 lines with maxLines 5 the result is 5 times lineHeight; for a single line, or with no
     * editor, it is the action bar height.
     */
    private int getLinesHeight () {
        int height;
        if (mCommentEdit != null && mCommentEdit.getLineCount() > 1) {
            int lines = Math.min(mCommentEdit.getLineCount(), maxLines);
            height = lineHeight * lines;
        } else {
            height = actionBarHeight;
        }
        return height;

    }

    public boolean isEmpty () { return mCommentEdit.getText().toString().isEmpty(); }

    public String getText() {
        return mCommentEdit.getText().toString();
    }

    public void setSelection(int index) {
        mCommentEdit.setSelection(index);
    }

    /**
     * Callbacks to the owner: onSendMessage with the full text on a send click, and
     * onClearSelectedReply on backspace in an empty editor.
     */
    public interface EventReceiver{
        void onSendMessage(String message);
        void onClearSelectedReply();
    }
}
