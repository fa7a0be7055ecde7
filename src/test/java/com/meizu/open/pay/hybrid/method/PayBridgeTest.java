/*
 * Checks that a script call to thirdPartyPay, given as a method name plus a JSON string, reaches
 * the PayHandler with the parsed payType and order_info and a JsCmd bound to the named callback.
 * Executing that JsCmd on a WebView evaluates the callback as a script call with no arguments.
 */
package com.meizu.open.pay.hybrid.method;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.meizu.open.pay.hybrid.JsCmd;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pay page's script call reaches the @NativeMethod's handler with its arguments and callback. */
@RunWith(RobolectricTestRunner.class)
public class PayBridgeTest {

    @Test
    public void scriptCallReachesThePayHandler() {
        // Slots for the pay type, the order id read out of order_info, and the JsCmd, filled by
        // the handler.
        final Object[] got = new Object[3];
        PayNativeInterface pay = new PayNativeInterface();
        pay.setPayHandler(new PayNativeInterface.PayHandler() {
            @Override public void thirdPartyPay(String payType, JSONObject orderInfo, JsCmd cmd) {
                got[0] = payType;
                got[1] = orderInfo.optString("order_id");
                got[2] = cmd;
            }
            // The remaining handler methods are not exercised here, so they do nothing.
            @Override public void encryptValue(JSONArray value, JsCmd cmd) { }
            @Override public void setUpayUpgradeConfig(boolean allowUpgrade) { }
            @Override public void getUpayUpgradeConfig(JsCmd cmd) { }
            @Override public void onPayResult(String result, JSONObject error, String channelInfo) { }
            @Override public void onActionResult(String code, String message) { }
            @Override public void scanCard(JsCmd jsCmd) { }
        });

        // The JSON keys payType, order_info and callback are the ones the bridge maps onto
        // thirdPartyPay's arguments in this test.
        pay.getJsToAndroidBridge().invoke("thirdPartyPay",
                "{\"payType\":\"wxpay\",\"order_info\":{\"order_id\":\"42\"},\"callback\":\"onPaid\"}");
        // Runs anything the bridge posted to the main looper before the captured values are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("wxpay", got[0]);
        assertEquals("42", got[1]);
        WebView page = new WebView(RuntimeEnvironment.getApplication());
        ((JsCmd) got[2]).execute(page);
        // A callback named onPaid with nothing to pass is evaluated as the script onPaid().
        assertEquals("onPaid()", shadowOf(page).getLastEvaluatedJavascript());
    }
}
