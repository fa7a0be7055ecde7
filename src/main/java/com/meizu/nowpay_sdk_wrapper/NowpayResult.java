/*
 * Classifies a payment plugin's response codes as success, cancellation or error, and builds the
 * message shown for a failure. The constructor stores and logs the three codes. parseResult
 * compares respCode against fixed values and calls exactly one method of the Result callback. For
 * failures with a non-empty respMsg, it pulls a code and description out of that text.
 */
package com.meizu.nowpay_sdk_wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.meizu.pay_base_channel.PayChannelLoger;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NowpayResult {

    public interface Result {
        void onNowPaySuccess(String tradeNo);

        void onNowPayCanceled();

        void onNowPayError(String errorCode, String msg);
    }

    private String respCode;
    private String respMsg;
    private String errorCode;

    public NowpayResult(String respCode, String respMsg, String errorCode) {
        this.respCode = respCode;
        this.respMsg = respMsg;
        this.errorCode = errorCode;
        PayChannelLoger.w(
                "NowpayResult",
                "respCode:" + this.respCode + ", respMsg:" + this.respMsg
                        + ", errorCode:" + this.errorCode);
    }

    public void parseResult(Context context, Result result) {
        context = context.getApplicationContext();
        if ("00".equals(respCode)) {
            // 交易成功
            result.onNowPaySuccess(context.getString(R.string.pay_base_channel_pay_success));
        } else if ("02".equals(respCode)) {
            // 交易取消
            result.onNowPayCanceled();
        } else if ("01".equals(respCode) || "03".equals(respCode)) {
            // 交易失败
            String displayMessage = context.getString(R.string.pay_base_channel_pay_fail);
            // A null or empty respMsg keeps the generic failure text. A non-empty one that does
            // not match the bracket pattern yields the unknown-error text instead.
            if (!TextUtils.isEmpty(respMsg)) {
                // 从返回信息中提取错误代码和描述
                displayMessage = resolveErrorMessage(respMsg, context.getString(R.string.pay_base_channel_pay_unknown_error));
            }
            result.onNowPayError(respCode, displayMessage);
        } else {
            // 出现未知错误
            result.onNowPayError(respCode, context.getString(R.string.pay_base_channel_pay_unknown_error));
        }
        PayChannelLoger.e("NowpayResult", "respCode:" + respCode + ", respMsg:" + respMsg + ", errorCode:" + errorCode);
    }

    private String resolveErrorMessage(String message, String unknown) {
        // The pattern wants a bracketed digit run, optional separators, then a description; for
        // example "[7,限额500元]" gives code 7 and description 限额500元. The list has three entries
        // only on a match, so size > 2 means matched.
        ArrayList<String> error = findGroups(message, "\\[([0-9]+)[\\.,，．\\s]*(.+)\\]");
        if (error.size() > 2) {
            String displayMessage;
            String code = error.get(1);
            displayMessage = error.get(2);
            // Only errorCode E004 with code 7 rewrites the text: description 限额500元 becomes the
            // fixed sentence with 500 as the limit, and a description with no digits stays as it
            // is.
            if ("E004".equals(errorCode)) {
                if ("7".equals(code)) {
                    // 金额超限时，用描述中的第一个数字作为限额
                    ArrayList<String> digits = findGroups(displayMessage, "[0-9]+");
                    if (digits.size() > 0) {
                        displayMessage = "当前支付不允许超过" + digits.get(0) + "元，请使用其他支付方式";
                    }
                }
            }
            return displayMessage;
        }
        return unknown;
    }

    /**
     * Returns group 0 and then each capture group of the first match, or an empty list when
     * nothing matches. The pattern is compiled on every call.
     */
    private ArrayList<String> findGroups(String content, String pattern) {
        Pattern r = Pattern.compile(pattern);
        Matcher m = r.matcher(content);
        ArrayList<String> group = new ArrayList<>();
        if (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                group.add(m.group(i));
            }
        }
        return group;
    }


}
