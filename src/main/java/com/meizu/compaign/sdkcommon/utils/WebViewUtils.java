/*
 * Helpers for tearing down and setting up WebViews. reflectDestroyWebview reads private listener
 * lists of the AccessibilityManager and the Application through RInstance and unregisters the
 * entry tied to the given WebView, so those objects stop referring to it.
 * setAcceptThirdPartyCookies chooses its path by SDK level, and removeView detaches a view from
 * its parent. The methods share no state.
 */
package com.meizu.compaign.sdkcommon.utils;

import android.app.Application;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mason.meizu.reflect.RInstance;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebViewUtils {

    private static final String TAG = "WebViewUtils";

    /**
     * Works in two independent sections, each in its own try. A failure in the first, such as the
     * field being absent on this Android build, is logged and the second still runs. Each section
     * removes at most one listener.
     */
    public static void reflectDestroyWebview(Context context, WebView webView){
        try {
        AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        RInstance accessibilityManagerInstance = new RInstance(AccessibilityManager.class, accessibilityManager);
            CopyOnWriteArrayList mAccessibilityStateChangeListeners = (CopyOnWriteArrayList) accessibilityManagerInstance.getValue("mAccessibilityStateChangeListeners");
            // A listener matches when its mContainerView field is the very same WebView object;
            // the test compares references, not equals.
            for(Object listener: mAccessibilityStateChangeListeners){
                try{
                    RInstance instanceItem = new RInstance(listener.getClass(), listener);
                    WebView webViewItem = (WebView)instanceItem.getValue("mContainerView");
                    if(webViewItem != webView){
                        continue;
                    }
                }catch (Exception e){
                    continue;
                }
                accessibilityManager.removeAccessibilityStateChangeListener((AccessibilityManager.AccessibilityStateChangeListener)listener);
                // This is break, not return, so that the component-callback section below still
                // runs after an accessibility listener is removed.
                break;
            }
        }catch (Exception e){
            Log.e(TAG, "reflectDestroyWebview1: "+e);
        }
        try {
            // If the application context is not an Application, the cast throws and this section
            // is logged and skipped.
            Application application = (Application) context.getApplicationContext();
            RInstance applicationInstance = new RInstance(Application.class, application);
            ArrayList mComponentCallbacks = (ArrayList) applicationInstance.getValue("mComponentCallbacks");
            for(Object listener: mComponentCallbacks){
                try{
                    RInstance instanceItem = new RInstance(listener.getClass(), listener);
                    // The callback does not hold the WebView itself. Its enclosing object, read
                    // from this$0, carries mContainerView, so the lookup takes two steps.
                    Object enclosingInstance = instanceItem.getValue("this$0");
                    instanceItem = new RInstance(enclosingInstance.getClass(), enclosingInstance);
                    WebView webViewItem = (WebView)instanceItem.getValue("mContainerView");
                    if(webViewItem != webView){
                        continue;
                    }
                }catch (Exception e){
                    continue;
                }
                application.unregisterComponentCallbacks((ComponentCallbacks)listener);
                // Returning right after unregistering means the ArrayList is not iterated any
                // further once it has been changed.
                return;
            }
        }catch (Exception e){
            Log.e(TAG, "reflectDestroyWebview2: "+e);
        }
    }

    public static void setAcceptThirdPartyCookies(WebView webView) {
        // API levels 21 and above go through CookieManager. Levels below 21 call
        // WebSettings.setAcceptThirdPartyCookies(boolean) by reflection, and if that call fails it
        // is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        } else {
            RInstance webSettingsInstance = new RInstance(WebSettings.class, webView.getSettings());
            try {
                // The parameter type is given as boolean.class so that the lookup matches the
                // primitive signature.
                webSettingsInstance.execute("setAcceptThirdPartyCookies", boolean.class, true);
            } catch (Exception e) {
                Log.e(TAG, "setAcceptThirdPartyCookies: "+e);
            }
        }
    }

    /**
     * Does nothing for null, or for a view whose parent is not a ViewGroup, which includes a
     * detached view whose parent is null.
     */
    public static void removeView(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view.getParent();
            group.removeView(view);
        }
    }
}
