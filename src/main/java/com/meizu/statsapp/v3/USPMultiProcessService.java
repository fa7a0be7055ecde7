/*
 * Runs the stats SDK in this service's process and exposes it as a binder to the app's other
 * processes. onBind reads the package type, the package key and the init config from the bind
 * intent, starts UsageStatsProxy3 with them, and returns a stub whose every method forwards to
 * that single SDK instance. init ignores repeat calls, so only the extras of the first bind in
 * this process take effect.
 */
package com.meizu.statsapp.v3;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.meizu.statsapp.v3.lib.plugin.sdk.InitConfigInside;

import java.util.Map;

/**
 * Hosts the stats SDK for the app's other processes ({@link USPMultiProcess3} binds it): the
 * first bind starts the SDK with the extras the client sends.
 */
public class USPMultiProcessService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // This default is kept when the pkgType extra matches no enum value.
        PkgType pkgType = PkgType.APP;
        // Picks the constant whose value equals the extra. A missing extra reads as APP's value,
        // so both no extra and 0 give APP.
        for (PkgType type : PkgType.values()) {
            if (type.value() == intent.getIntExtra("pkgType", PkgType.APP.value())) pkgType = type;
        }
        // The client sends its InitConfig as the JSON string that InitConfigInside writes; only
        // reportLocation is carried over.
        InitConfigInside inside = InitConfigInside.fromString(intent.getStringExtra("initconfig"));
        // After the first bind this does nothing, so a later client's pkgKey or config is ignored.
        UsageStatsProxy3.init(getApplication(), pkgType, intent.getStringExtra("pkgKey"),
                new InitConfig().setReportLocation(inside.reportLocation));
        // This cannot throw, because init has just run.
        final UsageStatsProxy3 sdk = UsageStatsProxy3.getInstance();
        // Each method passes straight through to the SDK method of the same name, with the raw
        // maps taken unchecked as String maps.
        return new ISDKInstanceInterfaces.Stub() {
            public void onEvent(String eventId, String label, Map attributes) { sdk.onEvent(eventId, label, attributes); }
            public void onEventRealtime(String eventId, String label, Map attributes) { sdk.onEventRealtime(eventId, label, attributes); }
            public void onEventNeartime(String eventId, String label, Map attributes) { sdk.onEventNeartime(eventId, label, attributes); }
            public void onEventLib(String eventId, String label, Map attributes, String libName) { sdk.onEventLib(eventId, label, attributes, libName); }
            public void onEventRealtimeLib(String eventId, String label, Map attributes, String libName) { sdk.onEventRealtimeLib(eventId, label, attributes, libName); }
            public void onLog(String logId, Map attributes) { sdk.onLog(logId, attributes); }
            public void onLogRealtime(String logId, Map attributes) { sdk.onLogRealtime(logId, attributes); }
            public void onBackgroundUse(long startTime, long endTime, long duration) { sdk.onBackgroundUse(startTime, endTime, duration); }
            public void onPageStart(String pageName) { sdk.onPageStart(pageName); }
            public void onPageStop(String pageName) { sdk.onPageStop(pageName); }
            public void setSource(String source) { sdk.setSource(source); }
            public String getSource() { return sdk.getSource(); }
            public void setAttributes(Map attributes) { sdk.setAttributes(attributes); }
            public String getSessionId() { return sdk.getSessionId(); }
            public String getUMID() { return sdk.getUMID(); }
            public String getFlymeUID() { return sdk.getFlymeUID(); }
            public String getSdkVersion() { return sdk.getSdkVersion(); }
            public void onForeground() { sdk.onForeground(); }
            public void onBackground() { sdk.onBackground(); }
        };
    }
}
