/*
 * Screen for writing a comment with text and a star rating. onCreate wires the views, limits input
 * to CommentManager's max count and reads the business fields from the "publish_comment_bundle"
 * extra. The text watcher keeps the remaining-count label and the send button state in step with
 * the trimmed text. Send checks login, then sendComment hands the text and rating to
 * DataRepository with a PublishCommentCallback. A code of 200 notifies every registered
 * CommentListener with a locally built item and closes the page; other outcomes choose an error
 * dialog. One dialog field is kept, and each new dialog cancels the one before it.
 */
package com.meizu.media.comment.model;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.meizu.common.widget.MzRatingBar;
import com.meizu.media.comment.AccountInfoListener;
import com.meizu.media.comment.CommentListener;
import com.meizu.media.comment.CommentManager;
import com.meizu.media.comment.R;
import com.meizu.media.comment.data.DataCallback;
import com.meizu.media.comment.data.DataRepository;
import com.meizu.media.comment.entity.CommentItemEntity;
import com.meizu.media.comment.entity.CommonEntity;
import com.meizu.media.comment.util.BundleUtils;
import com.meizu.media.comment.util.CommentDataUtils;
import com.meizu.media.comment.util.SoftInputMethodUtils;
import com.meizu.media.comment.view.CommentHeaderView;

import flyme.support.v7.app.AlertDialog;

import java.util.List;
import java.util.Map;

/**
 * Description:
 * 发表评论的页面Activity
 */
public class PublishCommentActivity extends NightModeActivity {
    private EditText commentEditText;
    private MzRatingBar ratingBar;
    private TextView alertText;
    private TextView sendButton;

    private int businessType;
    private int businessSubType;
    private String businessId;
    private long materielId;
    private int source;
    /**
     * Stays null when the bundle has no "extra_comment" entry, and is then passed to addComment as
     * null.
     */
    private Map<String, Object> extraComment;
    /**
     * The dialog currently shown; each show method replaces it and onDestroy cancels it.
     */
    private AlertDialog dialog;
    /**
     * Read from CommentManager in onCreate; used both by the LengthFilter and by the
     * remaining-count label.
     */
    private int maxCount;
    private EventAgent eventAgent;

    private View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // When not logged in, the click only reports a token error to CommentManager and
            // nothing is sent.
            if (!CommentDataUtils.isUserLogin()) {
                CommentManager.getInstance().noticeTokenError(true);
                return;
            }
            String content = commentEditText.getText().toString().trim();
            float score = ratingBar.getRating();
            // The rating is truncated to an int, so 3.5 stars is sent as 3; the text is sent
            // trimmed.
            sendComment(content, (int) score);
        }
    };

    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String input = commentEditText.getText().toString().trim();
            int length = input.length();
            // The label appears once the trimmed length reaches 85% of maxCount; with maxCount 200
            // that is 170 characters.
            if (length >= 0.85f * maxCount) {
                alertText.setVisibility(View.VISIBLE);
            } else {
                alertText.setVisibility(View.GONE);
            }
            boolean isNight = CommentManager.getInstance().isNightMode();
            // The warning color applies when 10 or fewer characters remain; with maxCount 200 that
            // starts at 190 characters.
            if (maxCount - length <= 10) {
                alertText.setTextColor(getResources().getColor(isNight ? R.color.tool_bar_input_warning_tip_color_night : R.color.tool_bar_input_warning_tip_color));
            } else {
                alertText.setTextColor(getResources().getColor(isNight ? R.color.tool_bar_input_normal_tip_color_night : R.color.tool_bar_input_normal_tip_color));
            }
            // Send is enabled only when there is non-whitespace text. Colors come from the plugin
            // listener when one is registered; otherwise they come from the theme color or the
            // disable color resources.
            if (length > 0) {
                if (CommentManager.getInstance().getCommentPluginListener() != null) {
                    int enableColor = isNight ? CommentManager.getInstance().getCommentPluginListener().getColorForInputPublishNight() : CommentManager.getInstance().getCommentPluginListener().getColorForInputPublish();
                    sendButton.setTextColor(enableColor);
                } else {
                    sendButton.setTextColor(getResources().getColor(CommentManager.getInstance().getThemeColor()));
                }
                sendButton.setClickable(true);
            } else {
                if (CommentManager.getInstance().getCommentPluginListener() != null) {
                    int disableColor = isNight ? CommentManager.getInstance().getCommentPluginListener().getColorForInputPublishDisableNight() : CommentManager.getInstance().getCommentPluginListener().getColorForInputPublishDisable();
                    sendButton.setTextColor(disableColor);
                } else {
                    sendButton.setTextColor(getResources().getColor(isNight ? R.color.header_bar_disable_color_night : R.color.header_bar_disable_color));
                }
                sendButton.setClickable(false);
            }
            // The label shows how many characters remain. The LengthFilter caps the raw text, and
            // the trimmed length is never longer, so the value stays at zero or above.
            alertText.setText(String.valueOf(maxCount - length));
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private DialogInterface.OnClickListener settingsClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_comment);
        commentEditText = (EditText) findViewById(R.id.et_publish_comment);
        ratingBar = (MzRatingBar) findViewById(R.id.rb_publish_comment);
        View layout = findViewById(R.id.input_layout);
        // A tap anywhere on the input area focuses the edit text and opens the keyboard through
        // UIClick.
        layout.setOnClickListener(new UIClick());
        int resourceId = CommentManager.getInstance().isNightMode() ? R.drawable.mz_comment_ratingbar_big_full_light_night
                : R.drawable.mc_ratingbar_big_full_light;
        // Before Lollipop the plain setter is used; from API 21 the tiled variant is available.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            //noinspection deprecation
            ratingBar.setProgressDrawable(getResources().getDrawable(resourceId));
        } else {
            ratingBar.setProgressDrawableTiled(getResources().getDrawable(resourceId));
        }
        alertText = (TextView) findViewById(R.id.tv_publish_comment_alert);
        CommentHeaderView headerView = (CommentHeaderView) findViewById(R.id.view_publish_comment_header);
        sendButton = headerView.getActionView();
        sendButton.setVisibility(View.VISIBLE);
        sendButton.setOnClickListener(sendClickListener);
        // Send starts disabled until the watcher sees text.
        sendButton.setClickable(false);
        headerView.getCloseView().setOnClickListener(closeClickListener);
        TextView title = headerView.getTitleView();
        commentEditText.addTextChangedListener(inputWatcher);
        maxCount = CommentManager.getInstance().getInputViewMaxCount();
        commentEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("publish_comment_bundle");
        // Missing int and long keys read as 0 and missing strings as null.
        businessType = bundle.getInt("business_type");
        businessSubType = bundle.getInt("business_subtype");
        businessId = bundle.getString("business_id");
        materielId = bundle.getLong("materiel_id");
        source = bundle.getInt("source");
        String recommend = bundle.getString("publish_title");
        Bundle extraBundle = bundle.getBundle("extra_comment");
        if (extraBundle != null) {
            extraComment = BundleUtils.parse2Map(extraBundle);
        }

        // 更新标题
        if (!TextUtils.isEmpty(recommend)) {
            title.setText(recommend);
        }
        eventAgent = new EventAgent();
        // The rating bar is drawn half transparent in night mode.
        ratingBar.setAlpha(CommentManager.getInstance().isNightMode() ? .5f : 1f);
        CommentDataUtils.updateEditTextCursorColor(commentEditText, getResources().getColor(CommentManager.getInstance()
                .getThemeColor()));//需要设置光标颜色
        // 设置输入框风格
        SoftInputMethodUtils.setMzInputThemeNight(commentEditText, CommentManager.getInstance().isNightMode());
    }

    private void sendComment(String content, int score) {
        try {
            // The result arrives later through PublishCommentCallback. Only an
            // IllegalArgumentException thrown at call time is handled here, as an input error
            // dialog.
            DataRepository.getInstance().addComment(businessType, businessSubType, businessId, materielId,
                    content, source, score, "", extraComment, new PublishCommentCallback(score, content));
        } catch (IllegalArgumentException e) {
            // 异常提示
            showErrorDialog(getResources().getString(R.string.input_exception_dialog_tips));
        }
    }

    private void showNoNetworkDialog() {
        // The callback can run after the page is gone, so no dialog is built for a destroyed
        // activity.
        if (!isDestroyed()) {
            dismissDialog();
            int layout = CommentManager.getInstance().isNightMode() ? R.style.CommentAlertDialogNight : R.style.CommentAlertDialogDay;
            dialog = new AlertDialog.Builder(this, layout)
                    .setTitle(R.string.no_network_dialog_tips)
                    .setPositiveButton(R.string.no_network_dialog_tips_operate, settingsClickListener)
                    .setNegativeButton(android.R.string.cancel, null).create();
            dialog.show();
        }
    }

    private void showErrorDialog(String title) {
        if (!isDestroyed()) {
            dismissDialog();
            int layout = CommentManager.getInstance().isNightMode() ? R.style.CommentAlertDialogNight : R.style.CommentAlertDialogDay;
            dialog = new AlertDialog.Builder(this, layout)
                    .setTitle(title)
                    .setPositiveButton(android.R.string.ok, null).create();
            dialog.show();
        }
    }

    private void handleResponseError(CommonEntity response, int statusCode) {
        if (response != null) {
            // These three response codes show the server's message, or a fallback text when the
            // message is empty. Every other code falls through to handleNetworkError, which
            // decides by HTTP status.
            if (response.code == 198005 || response.code == 1014848 || response.code == 1004848) {
                // 操作频率过快
                String errorMsg = TextUtils.isEmpty(response.message) ? getResources().getString(R.string.operate_too_fast_dialog_tips)
                        : response.message;
                showErrorDialog(errorMsg);
            } else {
                handleNetworkError(statusCode);
            }
        } else {
            handleNetworkError(statusCode);
        }
    }

    private void dismissDialog() {
        // Only a showing dialog is cancelled and cleared; one the user already closed stays
        // referenced until it is replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 页面销毁后，需要关闭Dialog
        dismissDialog();
    }

    private void handleNetworkError(int statusCode) {
        if (CommentDataUtils.isNetworkAvailable(this)) {
            // With a network, 400, 500 or 502 shows the server dialog, and any other status, such
            // as 404 or 503, shows the network dialog. Without a network, the settings dialog
            // appears.
            if (statusCode == 400 || statusCode == 500 || statusCode == 502) {
                // 服务器问题
                showErrorDialog(getResources().getString(R.string.server_exception_dialog_tips));
            } else {
                // 网络异常
                showErrorDialog(getResources().getString(R.string.network_exception_dialog_tips));
            }
        } else {
            // 无网络，弹开设置进行设置
            showNoNetworkDialog();
        }
    }

    private void notifyCommentPublished(String content, int rating, long commentId, long materialId) {
        CommentItemEntity item = buildCommentItem(content, rating, commentId, materialId);
        Map<Object, List<CommentListener>> allListeners = CommentManager.getInstance().getAllCommentListeners();
        Object[] listeners_temp;
        for (Object view : allListeners.keySet()) {
            // Each key's listener list is copied under the map's lock, so callbacks run outside
            // the lock on a snapshot.
            listeners_temp = getListenersCopy(allListeners, view);
            if (null != listeners_temp) {
                for (int i = 0; i < listeners_temp.length; i++) {
                    ((CommentListener) listeners_temp[i]).onActionComment(1,
                            businessType, businessSubType, businessId, source, item, 3);
                }
            }
        }
    }

    private CommentItemEntity buildCommentItem(String content, int rating, long commentId, long materialId) {
        AccountInfoListener accountInfoListener = CommentManager.getInstance().getAccountInfoListener();
        CommentItemEntity item = new CommentItemEntity();
        item.setCommentId(commentId);
        item.setBusinessType(businessType);
        item.setPraiseCount2(0);
        item.setReplyCount(0);
        item.setId(0L);
        item.setMaterielId(materialId);
        item.setFlymeVersion("0");
        item.setNickName(accountInfoListener.getName());
        item.setUserId(accountInfoListener.getUid());
        item.setContent(content);
        // Creation time is stored in seconds: milliseconds divided by 1000, truncated.
        item.setCreateTime(System.currentTimeMillis() / 1000L);
        item.setPraiseCount(0);
        item.setContentClickable(false);
        item.setStar(String.valueOf(rating));
        return item;
    }

    private Object[] getListenersCopy(Map<Object, List<CommentListener>> allListeners, Object view) {
        Object[] listeners_tmp = null;
        // Locks the map itself. A missing or empty list yields null, which the caller skips.
        synchronized (allListeners) {
            List<CommentListener> listeners = allListeners.get(view);
            if (null != listeners && listeners.size() > 0) {
                listeners_tmp = listeners.toArray();
            }
        }
        return listeners_tmp;
    }

    class UIClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Only the input layout id reacts; other views are ignored.
            if (v.getId() == R.id.input_layout) {
                commentEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) commentEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentEditText, 0);
            }
        }
    }

    class PublishCommentCallback implements DataCallback {
        /**
         * The star and content captured at send time are what get published, even if the input
         * changes before the response arrives.
         */
        private int star;
        private String content;

        @Override
        public void onSuccess(Object response, int code) {
            // Responses are cast to CommonEntity and routed through onResult.
            onResult((CommonEntity) response, code);
        }

        PublishCommentCallback(int star, String content) {
            this.star = star;
            this.content = content;
        }

        public void onResult(CommonEntity response, int statusCode) {
            if (response != null) {
                if (response.code == 200) {
                    // 评论成功，同步所有的监听Listener
                    CommonEntity.Value data = response.value;
                    // The server's id and material id fill the locally built item.
                    notifyCommentPublished(content, star, data.id, data.materialId);
                    // 关闭页面
                    finish();
                    // finish only asks for the page to close, so the fields are still readable for
                    // the report. The last argument true makes the event's type "0".
                    eventAgent.reportClickCommentSend(businessType, businessSubType, businessId, true, true);
                } else {
                    handleResponseError(response, statusCode);
                    eventAgent.reportClickCommentSend(businessType, businessSubType, businessId, false, true);
                }
            } else {
                // A null response is treated like a transport failure.
                handleNetworkError(statusCode);
                eventAgent.reportClickCommentSend(businessType, businessSubType, businessId, false, true);
            }
        }

        @Override
        public void onError(int statusCode) {
            // Transport failures go straight to the status-based dialogs and are reported as
            // unsuccessful sends.
            handleNetworkError(statusCode);
            eventAgent.reportClickCommentSend(businessType, businessSubType, businessId, false, true);
        }
    }
}
