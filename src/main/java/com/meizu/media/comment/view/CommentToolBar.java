/*
 * A bottom comment bar that inflates an input field, a send label, a remaining-character counter
 * and a jump button, and reports user actions to a CommentToolBarListener. Typing goes through
 * afterTextChanged, which enables send for non-blank text, updates the counter and forwards the
 * text. Clicking send passes the trimmed text to onSendComment or onSendSubComment depending on
 * pageType. While the user is not logged in, touches on the input are consumed and a tap is
 * reported as a focus request instead. showJumpBtn replaces the input area with the jump button.
 */
package com.meizu.media.comment.view;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.DLog;
import com.meizu.media.comment.util.SoftInputMethodUtils;

/**
 * 评论界面底部tool bar，包含编辑输入框、提交按钮、跳转至评论列表按钮等
 *
 */
public final class CommentToolBar extends CommentLinearLayout implements TextWatcher {

    private TextView addCommentText;
    private CommentEllipsizeHintEditText editText;
    private TextView remainCountText;
    private Button jumpCommentButton;
    private LinearLayout editContainerLayout;
    private CommentToolBarListener listener;
    /**
     * The default 300 is replaced in initView by CommentManager's input limit, which also sets the
     * input's LengthFilter.
     */
    private int maxCount = 300;
    /**
     * Recomputed in initView as 15% of maxCount, truncated: 300 gives 45.
     */
    private int warningThreshold = 45;
    private int remainWarnThreshold = 10;
    /**
     * These hold color resource ids chosen once from night mode in initView and resolved with
     * getResources().getColor when used.
     */
    private int warningTipColor;
    private int normalTipColor;
    private boolean jumpBtnShown = false;
    private boolean softInputMethodToolbar;
    private int pageType = 0;
    private int sendTextColor;

    public interface CommentToolBarListener {
        void onSendComment(CommentToolBar commentToolBar, String content);
        void onSendSubComment(CommentToolBar commentToolBar, String content);
        void onEditTextChanged(String content);
        void onToolBarButtonClick(String btnText);
        void onEditTextFocusChange(View v, boolean hasFocus);
        /**
         * Consulted on each intercept check while the bar is not a soft-input toolbar; true makes
         * the bar take the whole touch stream from its children.
         */
        boolean shouldInterceptToolbarClick();
    }

    public CommentToolBar(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CommentToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentToolBar(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_comment_tool_bar, this);
        setOrientation(LinearLayout.VERTICAL);
        editText = (CommentEllipsizeHintEditText) findViewById(R.id.comment_edit_text);
        addCommentText = (TextView) findViewById(R.id.add_comment);
        remainCountText = (TextView) findViewById(R.id.remain_count_text);
        jumpCommentButton = (Button) findViewById(R.id.jump_comment_btn);
        editContainerLayout = (LinearLayout) findViewById(R.id.comment_edit_container_layout);
        // Send starts disabled so updateSendColor below picks the disabled color; afterTextChanged
        // enables it once the trimmed text is non-empty.
        addCommentText.setEnabled(false);
        maxCount = CommentManager.getInstance().getInputViewMaxCount();
        warningThreshold = (int)(maxCount * 0.15);

        // The filter caps the raw length at maxCount, the same count updateRemainCount subtracts
        // from.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxCount)});
        editText.addTextChangedListener(this);
        editText.setOnTouchListener(touchListener);

        addCommentText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    // 页面类型为0或1时发送评论，否则发送回复
                    if (pageType == 1 || pageType == 0) {
                        listener.onSendComment(CommentToolBar.this,
                                editText.getText().toString().trim());
                    } else {
                        listener.onSendSubComment(CommentToolBar.this,
                                editText.getText().toString().trim());
                    }
                }
            }
        });

        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (DLog.LOGED) {
                    DLog.d("onFocusChange", "hasFocus:" + hasFocus);
                }
                if (null != listener) {
                    listener.onEditTextFocusChange(CommentToolBar.this, hasFocus);
                }
            }
        });

        jumpCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onToolBarButtonClick(jumpCommentButton.getText().toString());
                }
            }
        });

        boolean nightMode = CommentManager.getInstance().isNightMode();
        warningTipColor = nightMode ? R.color.tool_bar_input_warning_tip_color_night
                : R.color.tool_bar_input_warning_tip_color;
        normalTipColor = nightMode ? R.color.tool_bar_input_normal_tip_color_night
                : R.color.tool_bar_input_normal_tip_color;
        sendTextColor = nightMode ? R.color.toolbar_send_btn_enable_text_color_night : R.color.toolbar_send_btn_enable_text_color;
        updateSendColor();

        // 更新input框的光标颜色
        CommentDataUtils.updateEditTextCursorColor(editText,
                getResources().getColor(CommentManager.getInstance().getThemeColor()));
        // 设置输入法的夜间主题
        SoftInputMethodUtils.setMzInputThemeNight(editText, CommentManager.getInstance().isNightMode());

    }

    // 如果是弹出软键盘的工具栏，则不拦截触摸事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (softInputMethodToolbar) {
            return super.onInterceptTouchEvent(ev);
        } else {
            if (listener != null && listener.shouldInterceptToolbarClick()) {
                return true;
            } else {
                return super.onInterceptTouchEvent(ev);
            }
        }
    }

    private OnTouchListener touchListener = new OnTouchListener() {
        private float downX;
        private float downY;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Logged-in users get the edit text's normal touch handling.
            if (CommentDataUtils.isUserLogin()) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                downX = event.getX();
                downY = event.getY();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // A DOWN and UP within the touch slop on both axes counts as a tap and is reported
                // as onEditTextFocusChange(true); returning true keeps every event from the field,
                // so it never takes focus itself.
                if (Math.abs(event.getX() - downX) < ViewConfiguration.getTouchSlop() &&
                        Math.abs(event.getY() - downY) < ViewConfiguration.getTouchSlop()) {
                    if (null != listener) {
                        listener.onEditTextFocusChange(CommentToolBar.this, true);
                    }
                }
            }
            return true;
        }
    };

    public ShapeDrawable createRoundCornerShapeDrawable(float rx, float padding, int color) {
        float[] outerR = new float[8];
        float[] innerR = new float[8];
        // The radii arrays hold an x and y value for each of the four corners, so all eight
        // entries get the same radius; outer corners use rx plus padding and the inner cutout,
        // inset by padding on every side, uses rx.
        for(int i = 0; i < 8; i++) {
            outerR[i] = rx + padding;
            innerR[i] = rx;
        }
        ShapeDrawable drawable = new ShapeDrawable(new RoundRectShape(outerR,
                new RectF(padding, padding, padding, padding), innerR));
        drawable.getPaint().setColor(color);
        return drawable;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        final String content = s.toString();
        // Send uses the trimmed length so whitespace-only text cannot be sent, while the counter
        // uses the raw length to match the LengthFilter.
        updateSendEnabled(content.trim().length());
        updateRemainCount(content.length());
        if (null != listener) {
            listener.onEditTextChanged(content);
        }
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    /**
     * 显示软键盘
     * @return 是否请求显示软键盘成功
     */
    public boolean showSoftKeyBoard() {
        if (null != editText) {
            if (!editText.hasFocus()) {
                editText.requestFocus();
            }
            InputMethodManager inputManager = (InputMethodManager)
                    getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            try {
                // Exceptions from showSoftInput are swallowed, so true only means the field exists
                // and focus was requested.
                inputManager.showSoftInput(editText, 0);
            } catch (Exception e) {
            }
            return true;
        }
        return false;
    }

    /**
     * 隐藏软键盘
     * @return 是否输入框舍弃焦点成功
     */
    public boolean hideSoftKeyBoard() {
        // Only a focused field is cleared; clearFocus fires the focus listener, which reports
        // false to the listener before the keyboard is hidden.
        if (null != editText && editText.hasFocus()) {
            editText.clearFocus();
            hideInputMethod(editText);
            return true;
        }
        return false;
    }

    /**
     * 是否显示软键盘
     * @return 软键盘是否显示
     */
    public boolean isShowSoftKeyBoard() {
        // Focus on the field stands in for keyboard visibility.
        return null != editText && editText.isFocused();
    }

    /**
     * 清除输入框
     */
    public void clearEditView() {
        // Through the TextWatcher this disables send, notifies onEditTextChanged with the empty
        // text and hides the counter when maxCount is above 10.
        editText.setText("");
    }

    public void setCommentToolBarListener(CommentToolBarListener listener) {
        this.listener = listener;
    }

    /**
     * 设置编辑框的hint，ellipsize
     * @param ellipsizeHint
     */
    public void setEditHint(String ellipsizeHint) {
        editText.setEllipsizeHint(ellipsizeHint);
    }

    public CharSequence getEditHint() {
        return editText.getHint();
    }

    public String getTextContent() {
        return null == editText || null == editText.getText() ? ""
                : editText.getText().toString();
    }

    public void setTextContent(String content) {
        if (null != editText) {
            editText.setText(content);
        }
    }

    public void showJumpBtn(String text) {
        jumpBtnShown = true;
        // Color 0 is passed and then overwritten with the theme color below; padding 0 makes the
        // corner radius equal to the dimension.
        ShapeDrawable drawable = createRoundCornerShapeDrawable(
                getResources().getDimensionPixelOffset(R.dimen.comment_tool_bar_btn_corners),
                0,
                0);
        drawable.getPaint().setColor(getResources().getColor(CommentManager.getInstance().getThemeColor()));
        jumpCommentButton.setBackground(drawable);
        if (!TextUtils.isEmpty(text)) {
            jumpCommentButton.setText(text);
        }
        updateViewVisibility();
    }

    private void updateViewVisibility() {
        // The input area and the jump button are shown alternately; nothing in this class resets
        // jumpBtnShown once set.
        editContainerLayout.setVisibility(jumpBtnShown ? View.GONE : View.VISIBLE);
        jumpCommentButton.setVisibility(jumpBtnShown ? View.VISIBLE : View.GONE);
    }

    private void hideInputMethod(View v) {
        if (null == v) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    private void updateRemainCount(final int count) {
        int remainCount = maxCount - count;
        // With maxCount 300 (thresholds 45 and 10): 250 typed leaves 50 and hides the counter, 260
        // leaves 40 shown in the normal color, 292 leaves 8 shown in the warning color. The
        // counter appears once the remainder drops to the larger threshold.
        if (remainCount > warningThreshold && remainCount > remainWarnThreshold) {
            remainCountText.setVisibility(View.GONE);
        } else {
            int tipColor = remainCount > remainWarnThreshold ? normalTipColor :
                    warningTipColor;
            remainCountText.setText(String.valueOf(remainCount));
            remainCountText.setTextColor(getResources().getColor(tipColor));
            remainCountText.setVisibility(View.VISIBLE);
        }
    }

    private void updateSendEnabled(final int count) {
        final boolean enabled = count > 0;
        addCommentText.setEnabled(enabled);
        updateSendColor();
    }

    private void updateSendColor() {
        final boolean enabled = addCommentText.isEnabled();
        int sendColor;
        // With a plugin listener the returned values are used directly as colors; otherwise
        // resource ids are resolved, the theme color when enabled and sendTextColor when disabled.
        if (CommentManager.getInstance().getCommentPluginListener() != null){
            if (enabled) {
                sendColor = CommentManager.getInstance().isNightMode()
                        ? CommentManager.getInstance().getCommentPluginListener().getColorForInputPublishNight()
                        : CommentManager.getInstance().getCommentPluginListener().getColorForInputPublish();
            } else {
                sendColor = CommentManager.getInstance().isNightMode()
                        ? CommentManager.getInstance().getCommentPluginListener().getColorForInputPublishDisableNight()
                        : CommentManager.getInstance().getCommentPluginListener().getColorForInputPublishDisable();
            }
        } else {
            int sendTextColorId = enabled ? CommentManager.getInstance().getThemeColor() :
                    sendTextColor;
            sendColor = getResources().getColor(sendTextColorId);
        }
        addCommentText.setTextColor(sendColor);
    }

    /**
     * True stops the bar from intercepting touches on behalf of shouldInterceptToolbarClick.
     */
    public void setSoftInputMethodToolbar(boolean softInputMethodToolbar) {
        this.softInputMethodToolbar = softInputMethodToolbar;
    }

    public CommentEllipsizeHintEditText getEditText() {
        return editText;
    }
}
