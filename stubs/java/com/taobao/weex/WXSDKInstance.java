// Stand-in for the Weex SDK's WXSDKInstance: no JS engine; a render call hands its listener, on the
// main thread, a plain TextView that shows the page's URL, then reports success.
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.taobao.weex.common.WXRenderStrategy;

import java.util.Map;

public class WXSDKInstance {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private IWXRenderListener renderListener;
    private boolean destroyed;

    public WXSDKInstance(Context context) {
        this.context = context;
        WXSDKEngine.runLazyInit(context);
    }

    public Context getContext() {
        return context;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    public void renderByUrl(final String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || renderListener == null) {
                    return;
                }
                TextView view = new TextView(context);
                view.setText(url);
                renderListener.onViewCreated(WXSDKInstance.this, view);
                renderListener.onRenderSuccess(WXSDKInstance.this, 0, 0);
            }
        });
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        destroyed = true;
        renderListener = null;
    }

    /** A page with no script has no back handler, so the key is never taken. */
    public boolean onBackPressedEvent() {
        return false;
    }
}
