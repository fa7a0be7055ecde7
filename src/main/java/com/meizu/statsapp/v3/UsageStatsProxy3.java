/*
 * Records the app's events, logs, page durations and foreground/background changes in this
 * process. Each public call gathers its data on the caller's thread and queues a task on the
 * single GlobalExecutor thread. That task builds a TrackerPayload and gives it to the
 * RemoteEmitter in normal, realtime or neartime mode, so payloads reach the emitter in the order
 * of the calls. init must run before getInstance, which throws otherwise.
 */
package com.meizu.statsapp.v3;

import android.app.Application;
import android.content.Context;

import com.meizu.statsapp.v3.lib.plugin.emitter.Emitter;
import com.meizu.statsapp.v3.lib.plugin.emitter.remote.RemoteEmitter;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The stats SDK in the app's process: each call becomes a payload that is handed, on
 * {@link GlobalExecutor}, to the emitter (stored by the app, then sent on by the offline stats
 * service).
 */
public class UsageStatsProxy3 {
    /**
     * Returned by getSdkVersion and passed to the emitter together with the source.
     */
    private static final String SDK_VERSION = "3.0";
    /**
     * Delivery modes for track: NORMAL uses emitter.add, REALTIME uses addRealtime and NEARTIME
     * uses addNeartime.
     */
    private static final int NORMAL = 0, REALTIME = 1, NEARTIME = 2;
    /**
     * Set once under init's lock and never replaced afterwards.
     */
    private static UsageStatsProxy3 instance;

    private final Context context;
    private final Emitter emitter;
    /**
     * A new random id each time the SDK is created, that is, once per process that calls init.
     */
    private final String sessionId = UUID.randomUUID().toString();
    /**
     * Maps a page name to the millisecond time of its onPageStart. It is synchronized on itself
     * because pages can start and stop on any thread.
     */
    private final Map<String, Long> pageStarts = new HashMap<>();
    private volatile String source;
    /**
     * setAttributes replaces this map as a whole and never changes it in place, so a reader's
     * snapshot stays consistent.
     */
    private volatile Map<String, String> attributes = new HashMap<>();

    private UsageStatsProxy3(Application application, PkgType pkgType, String pkgKey, InitConfig config) {
        context = application.getApplicationContext();
        // The emitter is initialised here, before any event can be tracked.
        emitter = new RemoteEmitter(context, pkgKey);
        emitter.init();
    }

    public static void init(Application application, PkgType pkgType, String pkgKey) {
        init(application, pkgType, pkgKey, new InitConfig());
    }

    /** Only the first call creates the SDK; later calls are ignored. */
    public static synchronized void init(Application application, PkgType pkgType, String pkgKey, InitConfig config) {
        if (instance == null) {
            instance = new UsageStatsProxy3(application, pkgType, pkgKey, config);
        }
    }

    /**
     * UsageStatsProxy catches this exception and drops calls made before init.
     */
    public static UsageStatsProxy3 getInstance() {
        if (instance == null) throw new IllegalStateException("UsageStatsProxy3 is not initialised - call init first");
        return instance;
    }

    /**
     * The common path of every report. type names the kind of report (action_x, log, use, page or
     * status), and mode picks the emitter call.
     */
    private void track(final String type, final String name, final String page, final Map<String, String> values,
                       final String lib, final int mode) {
        // The time is taken on the caller's thread, so ts is when the call was made, not when the
        // queued task runs.
        final long time = System.currentTimeMillis();
        // Takes a snapshot of the attributes now, so a later setAttributes does not change this
        // event.
        final Map<String, String> attrs = attributes;
        // The map is copied so the caller can change or reuse it after the call without affecting
        // the queued event.
        final Map<String, String> valuesCopy = values == null ? null : new HashMap<>(values);
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // TrackerPayload.add leaves out null fields such as page or lib, and empty
                // attributes are left out too.
                TrackerPayload payload = new TrackerPayload().add("type", type).add("name", name).add("page", page)
                        .add("value", valuesCopy).add("lib", lib)
                        .add("sid", sessionId).add("ts", time).add("pkg", context.getPackageName())
                        .add("attrs", attrs.isEmpty() ? null : new HashMap<>(attrs));
                // Any mode other than REALTIME or NEARTIME falls through to the batched add.
                if (mode == REALTIME) {
                    emitter.addRealtime(payload);
                } else if (mode == NEARTIME) {
                    emitter.addNeartime(payload);
                } else {
                    emitter.add(payload);
                }
            }
        });
    }

    public void onEvent(String eventName, String pageName, Map<String, String> properties) {
        track("action_x", eventName, pageName, properties, null, NORMAL);
    }

    public void onEventRealtime(String eventName, String pageName, Map<String, String> properties) {
        track("action_x", eventName, pageName, properties, null, REALTIME);
    }

    public void onEventNeartime(String eventName, String pageName, Map<String, String> properties) {
        track("action_x", eventName, pageName, properties, null, NEARTIME);
    }

    public void onEventLib(String eventName, String pageName, Map<String, String> properties, String libName) {
        track("action_x", eventName, pageName, properties, libName, NORMAL);
    }

    public void onEventRealtimeLib(String eventName, String pageName, Map<String, String> properties, String libName) {
        track("action_x", eventName, pageName, properties, libName, REALTIME);
    }

    public void onLog(String logId, Map<String, String> properties) {
        track("log", logId, null, properties, null, NORMAL);
    }

    public void onLogRealtime(String logId, Map<String, String> properties) {
        track("log", logId, null, properties, null, REALTIME);
    }

    public void onBackgroundUse(long startTime, long endTime, long duration) {
        // The times are sent as decimal strings, for example 1000, 4000 and 3000 become "1000",
        // "4000" and "3000". The duration is taken as given, not computed.
        Map<String, String> values = new HashMap<>();
        values.put("startTime", String.valueOf(startTime));
        values.put("endTime", String.valueOf(endTime));
        values.put("duration", String.valueOf(duration));
        track("use", "background_use", null, values, null, NORMAL);
    }

    public void onPageStart(String pageName) {
        // A second start of the same page before its stop overwrites the first start time.
        synchronized (pageStarts) {
            pageStarts.put(pageName, System.currentTimeMillis());
        }
    }

    /** Reports the page with the time since its onPageStart; a page never started is not reported. */
    public void onPageStop(String pageName) {
        Long start;
        synchronized (pageStarts) {
            // The entry is removed, so a second stop of the same page reports nothing.
            start = pageStarts.remove(pageName);
        }
        if (start != null) {
            Map<String, String> values = new HashMap<>();
            // For example, a start at 10000 ms and a stop at 13500 ms give the duration "3500".
            // The page name is sent as both the name and the page.
            values.put("duration", String.valueOf(System.currentTimeMillis() - start));
            track("page", pageName, pageName, values, null, NORMAL);
        }
    }

    public void setSource(String source) {
        // Stored here for getSource and also pushed to the emitter with SDK_VERSION.
        this.source = source;
        emitter.updateEventSource(source, SDK_VERSION);
    }

    public String getSource() {
        return source;
    }

    /** Attributes sent with every later event. */
    public void setAttributes(Map<String, String> attributes) {
        // Copied so later changes to the caller's map do not reach events; passing null clears the
        // attributes.
        this.attributes = attributes == null ? new HashMap<String, String>() : new HashMap<>(attributes);
    }

    public String getSessionId() {
        return sessionId;
    }

    /** @return the device's stats id from the offline stats service, or null without it */
    public String getUMID() {
        return emitter.getUmid();
    }

    /** @return the signed-in Flyme account's id; there is no Flyme account here */
    public String getFlymeUID() {
        // Always returns an empty string.
        return "";
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public void onForeground() {
        track("status", "foreground", null, null, null, NORMAL);
    }

    /** Going to the background sends what is queued. */
    public void onBackground() {
        // The flush is queued after the background event on the same single thread, so that event
        // is already with the emitter when the flush runs.
        track("status", "background", null, null, null, NORMAL);
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                emitter.flush();
            }
        });
    }
}
