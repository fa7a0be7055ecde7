// Stand-in for the Meizu open pay SDK's JsCmd: a call back into the pay page's script, a function name
// with string arguments, run in a WebView.
package com.meizu.open.pay.hybrid;

import android.text.TextUtils;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class JsCmd {
    private final List<String> args = new ArrayList<>();
    private String method;

    /** A command whose first argument is arg; an empty arg gives none. */
    public static JsCmd from(String arg) {
        JsCmd cmd = new JsCmd();
        if (!TextUtils.isEmpty(arg)) {
            cmd.args.add(arg);
        }
        return cmd;
    }

    public JsCmd setMethod(String method) {
        this.method = method;
        return this;
    }

    public JsCmd resetArgs() {
        args.clear();
        return this;
    }

    public JsCmd setArg(String arg) {
        args.add(arg);
        return this;
    }

    /** Calls method(arg, ...) in the page, each argument a script string. */
    public void execute(WebView webView) {
        StringBuilder script = new StringBuilder(method).append('(');
        for (int i = 0; i < args.size(); i++) {
            script.append(i == 0 ? "" : ",").append(JSONObject.quote(args.get(i)));
        }
        webView.evaluateJavascript(script.append(')').toString(), null);
    }
}
