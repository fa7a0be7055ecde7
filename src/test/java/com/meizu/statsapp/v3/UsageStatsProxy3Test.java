/*
 * Runs the stats library against an offline stats service hosted inside the test process. The
 * package manager lists a system-flagged service for RemoteServiceRequester.ACTION, and binding to
 * it returns an OfflineService that forwards each call to a RemoteEmitterWorker. After init and
 * one onEvent, the test polls both stores: the service's EventStore must receive the event, and
 * the app's LocalEventStore must empty once it has. The stored payload's name, page and value map
 * are then checked against what onEvent was given.
 */
package com.meizu.statsapp.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Looper;

import com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsCallback;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmittableEvent;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.local.storage.LocalEventStore;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.utils.ReflectBinder;
import com.meizu.statsapp.v3.lib.plugin.vccoffline.RemoteEmitterWorker;
import com.meizu.statsapp.v3.lib.plugin.vccoffline.RemoteServiceRequester;
import com.meizu.statsapp.v3.lib.plugin.vccoffline.storage.EventStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UsageStatsProxy3Test {

    /** The offline stats service, in this process, over the first commit's worker. */
    static class OfflineService extends ReflectBinder implements RemoteServiceRequester.IVccOfflineStatsService {
        /**
         * Does the service-side storing; the test later reads what it stored through an EventStore
         * on the same application.
         */
        final RemoteEmitterWorker worker;

        OfflineService(Application app) {
            super(RemoteServiceRequester.IVccOfflineStatsService.class);
            worker = new RemoteEmitterWorker(app, 1);
        }

        public void add(String pkg, long eventId, TrackerPayload payload) { worker.add(pkg, eventId, payload); }
        public void addRealtime(String pkg, long eventId, TrackerPayload payload) { worker.addRealtime(pkg, eventId, payload); }
        public void bulkAdd(String pkg, List eventIds, List payloads) { worker.bulkAdd(pkg, eventIds, payloads); }
        public void flush(String pkg) { worker.flush(pkg); }
        public void updateConfig(String pkg, EmitterConfig config) { worker.updateConfig(pkg, config); }
        public String getUmid(String pkg) { return worker.getUmid(pkg); }
        public void setCallback(String pkg, IVccOfflineStatsCallback callback) { worker.setCallback(pkg, callback); }
        /**
         * Left empty because the test does not use it.
         */
        public void updateEventSource(String source, String version) { }
        /**
         * Returns itself, so the binder handed out on binding is this object.
         */
        public android.os.IBinder asBinder() { return this; }
    }

    @Test
    public void eventIsQueuedByTheAppAndHandedToTheOfflineServiceWorker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName service = new ComponentName("com.example.stats", "com.example.stats.OfflineService");
        // The device's offline stats service comes with the system.
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(RemoteServiceRequester.ACTION));
        // Any bindService for this component connects to this in-process service object.
        shadowOf(app).setComponentNameAndServiceForBindService(service, new OfflineService(app));

        UsageStatsProxy3.init(app, PkgType.APP, "stats-key");
        // Lets init's posted main-thread work run before the event is sent.
        shadowOf(Looper.getMainLooper()).idle();
        UsageStatsProxy3.getInstance().onEvent("open_book", "shelf", Collections.singletonMap("book", "42"));

        EventStore serviceStore = new EventStore(app);
        LocalEventStore appStore = new LocalEventStore(app);
        List<EmittableEvent> queued = Collections.emptyList();
        // Polls up to 100 times at 50 ms, about five seconds, until the service holds events and
        // the app's store has none left. A timeout falls through to the assertions, which then
        // fail.
        for (int i = 0; i < 100 && (queued.isEmpty() || !appStore.getAscEventsLimit(null, 1).isEmpty()); i++) {
            Thread.sleep(50);
            queued = serviceStore.getEmittableEvents(app.getPackageName());
        }
        // Exactly one event means the hand-off did not store a duplicate.
        assertEquals(1, queued.size());
        Map<String, Object> event = queued.get(0).getPayload().getMap();
        assertEquals("open_book", event.get("name"));
        assertEquals("shelf", event.get("page"));
        // The value map keeps the entry as given, the string 42 under book.
        assertEquals("42", ((Map<?, ?>) event.get("value")).get("book"));
        assertTrue("the app's copy goes once the service has stored it", appStore.getAscEventsLimit(null, 1).isEmpty());
    }
}
