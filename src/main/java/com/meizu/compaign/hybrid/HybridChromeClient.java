/*
 * Replaces the WebView's default JavaScript dialogs and geolocation prompt with native
 * AlertDialogs, and sends console messages to the debug overlay. Each dialog settles the page's
 * pending JsResult or permission callback through its buttons or its cancel listener. While the
 * activity is finishing, the request is settled at once as cancelled or denied and no dialog is
 * shown. The activity and WebView are taken from the AbsHybrid at construction and are used for
 * dialogs and debug logging.
 */
package com.meizu.compaign.hybrid;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.meizu.flyme.media.lib.compaign.R;

public class HybridChromeClient extends WebChromeClient {

    private Activity activity;
    
    /**
     * Used only to find the debug overlay when logging console output.
     */
    private WebView webview;

    public HybridChromeClient(AbsHybrid hybrid) {
        this.activity = hybrid.getActivity();
        this.webview = hybrid.getWebView();
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        int lineNumber = consoleMessage.lineNumber();
        String sourceID = consoleMessage.sourceId();
        // Builds one debug line from the message, source and line number, shows it in red on the
        // overlay while debugging, and returns the superclass's result.
        String debugInfo = String.format("[%s] sourceID: %s lineNumber: %d message: %s", consoleMessage.message(), sourceID,
                lineNumber, message);
        DebugHybrid.log(webview, "[console]" + debugInfo, Color.RED);
        return super.onConsoleMessage(consoleMessage);
    }

    @Override  
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {  
        Context context = view.getContext();  
        // Returning false leaves the alert to the WebView's default handling.
        if (context == null) {  
            return false;  
        }  
  
        AlertDialog.Builder builder = new AlertDialog.Builder(context);  
        builder.setMessage(message);  
        builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {  
                result.confirm();
            }  
        });  
        // Covers dismissal by back press or an outside tap, so the page's alert() call returns
        // instead of waiting.
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {  
            public void onCancel(DialogInterface dialog) {  
                result.cancel();  
            }  
        });  
        // On a finishing activity the result is cancelled at once instead of showing a dialog, so
        // the script is not left blocked.
        if (activity.isFinishing()) {
            result.cancel(); 
        } else {
            builder.show(); 
        }
        return true;  
    }  
  
    @Override  
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,  
            final JsPromptResult result) {  
        Context context = view.getContext();  
        if (context == null) {
            return false;  
        }
        
        // The field starts with defaultValue. OK returns whatever it then holds, so editing it to
        // "abc" makes prompt() return "abc", while Cancel or dismissal makes prompt() return null.
        final EditText editText = new EditText(context);
        editText.setText(defaultValue);
        AlertDialog.Builder builder = new AlertDialog.Builder(context); 
        builder.setMessage(message);
        builder.setView(editText);
        builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {  
                result.confirm(editText.getText().toString());  
            }  
        });  
        // The neutral slot holds the cancel action, so both choices appear as buttons.
        builder.setNeutralButton(android.R.string.cancel, new AlertDialog.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {  
                result.cancel();  
            }  
        });  
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {  
            public void onCancel(DialogInterface dialog) {  
                result.cancel();  
            }  
        });  
        if (activity.isFinishing()) {
            result.cancel(); 
        } else {
            builder.show(); 
        }
        return true;  
    }  
  
    /**
     * OK makes the page's confirm() return true; Cancel, back press or an outside tap make it
     * return false.
     */
    @Override  
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {  
        Context context = view.getContext();  
        if (context == null) {  
            return false;  
        }  
        AlertDialog.Builder builder = new AlertDialog.Builder(context); 
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new AlertDialog.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {  
                result.confirm();  
            }  
        });  
        builder.setNeutralButton(android.R.string.cancel, new AlertDialog.OnClickListener() {  
            public void onClick(DialogInterface dialog, int which) {  
                result.cancel();  
            }  
        });  
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {  
            public void onCancel(DialogInterface dialog) {  
                result.cancel();  
            }  
        });  
        if (activity.isFinishing()) {
            result.cancel(); 
        } else {
            builder.show(); 
        }
        return true;  
    }  
  
    /**
     * callback.invoke takes origin, allow and retain. The checkbox decides whether the choice is
     * remembered for that origin, while cancelling denies it without remembering.
     */
    @Override  
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {  
        if (activity.isFinishing()) {
            callback.invoke(origin, false, false);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);  
        // The title is the requesting origin followed directly by the localized request text.
        builder.setTitle(origin + activity.getString(R.string.location_request_message));  
        LayoutInflater factory = LayoutInflater.from(activity);  
        final View remember_prefer_layout = factory.inflate(R.layout.remember_prefer_layout, null);  
        final CheckBox checkbox = (CheckBox) remember_prefer_layout.findViewById(R.id.prefer_checkbox);  
        builder.setView(remember_prefer_layout);  
        builder.setPositiveButton(R.string.location_share_button, new DialogInterface.OnClickListener() {  
  
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
                callback.invoke(origin, true, checkbox.isChecked()); // 共享  
            }  
        });  
        builder.setNeutralButton(R.string.location_reject_button, new DialogInterface.OnClickListener() {  
  
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
                callback.invoke(origin, false, checkbox.isChecked());// 不共享  
            }  
        });  
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {  
  
            @Override  
            public void onCancel(DialogInterface dialog) {  
                callback.invoke(origin, false, false);  
            }  
        });
        
        if (activity.isFinishing()) {
            callback.invoke(origin, false, false);
        } else {
            builder.show(); 
        }
    }
    
}
