/*
 * Sends tracked events to a remote stats service through the shared RemoteServiceRequester, and
 * keeps a copy of each event in a LocalEventStore until the service reports, through the Binder
 * callback, that it inserted them. Each add stores the payload locally first, then forwards it
 * with its local id, and the callback later deletes that id. When the service connects, the
 * callback is registered and stored events are replayed in batches of 50, from the lowest id
 * upward. The emitter config is pushed to the service on init and on update, and pushed again
 * after a successful add if the last push returned false.
 */
package com.meizu.statsapp.v3.lib.plugin.emitter.remote;

import android.content.Context;
import android.os.RemoteException;

import com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsCallback;
import com.meizu.statsapp.v3.lib.plugin.emitter.Emitter;
import com.meizu.statsapp.v3.lib.plugin.emitter.EventBean;
import com.meizu.statsapp.v3.lib.plugin.emitter.local.storage.LocalEventStore;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;
import com.meizu.statsapp.v3.lib.plugin.vccoffline.RemoteServiceRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RemoteEmitter extends Emitter implements RemoteServiceRequester.IRemoteConnCallback {
    private static final String TAG = "RemoteEmitter";
    /**
     * Taken from the context's package name, not from the constructor's packageName argument,
     * which is only passed to the superclass.
     */
    private String package_name;
    private LocalEventStore eventStore;
    /**
     * Guards addCachedEventsToRemote so that only one replay runs at a time.
     */
    private AtomicBoolean syncInProgress;
    private VccOfflineStatsCallback statsCallback;
    /**
     * Holds the result of the last emitterUpdateConfig call; add pushes the config again while
     * this is false.
     */
    private boolean configApplied = false;

    /**
     * The remote service calls these methods once it has inserted events; removing the local
     * copies means they will not be replayed on the next connection.
     */
    class VccOfflineStatsCallback extends IVccOfflineStatsCallback.Stub {
        @Override
        public void onRealInsertEvent(String pkgName, long eventId) throws RemoteException {
            Logger.d(TAG, "onRealInsertEvent2Remote, eventId:" + eventId);
            eventStore.removeEvent(eventId);
        }

        @Override
        public void onRealBulkInsertEvents(String pkgName, List eventIds) throws RemoteException {
            Logger.d(TAG, "onRealBulkInsertEvents, eventIds:" + eventIds);
            // The raw List is cast, so every element must be a Long or the loop throws
            // ClassCastException.
            for (long eventId : (List<Long>) eventIds) {
                eventStore.removeEvent(eventId);
            }
        }

        @Override
        public void onRealInsertH5Event(String pkgName, long eventId) throws RemoteException {
            // do nothing for now
        }
    }

    public RemoteEmitter(Context c, String packageName) {
        super(c, packageName);
        this.package_name = c.getPackageName();
        this.eventStore = new LocalEventStore(c);
        this.syncInProgress = new AtomicBoolean(false);
        // Registering as the connection callback is what makes onServiceConnected start the replay
        // of stored events.
        this.statsCallback = new VccOfflineStatsCallback();

        // add listener
        RemoteServiceRequester.getInstance(c).setRemoteConnCallback(this);
    }


    @Override
    public void init() {
        Logger.d(TAG, "remoteInit, packageName; " + package_name + ", config: " + emitterConfig);

        configApplied = RemoteServiceRequester.getInstance(mContext).emitterUpdateConfig(
                package_name,
                emitterConfig);
    }

    @Override
    public void updateConfig(boolean bActive, boolean bAutoReport, boolean bIsEncrypt, boolean bHasSimInfo, long intervalOfFlush, int maxEvents, long minAge, int maxRetry) {
        super.updateConfig(bActive, bAutoReport, bIsEncrypt, bHasSimInfo, intervalOfFlush, maxEvents, minAge, maxRetry);

        Logger.d(TAG, "remoteUpdateConfig, packageName; " + package_name + ", config: " + emitterConfig);

        configApplied = RemoteServiceRequester.getInstance(mContext).emitterUpdateConfig(
                package_name,
                emitterConfig);
    }

    @Override
    public void add(TrackerPayload trackerPayload) {
        Logger.d(TAG, "add payload:" + trackerPayload.toString());

        // When the config is inactive, the payload is dropped without being stored locally.
        if (emitterConfig.isActive()) {
            // Storing first gives the event an id that travels to the service and comes back in
            // the callback, so the right local row can be removed.
            long id = eventStore.insertEvent(trackerPayload);
            boolean hasSend = RemoteServiceRequester.getInstance(mContext).emitterAddEvent(
                    package_name,
                    id,
                    trackerPayload
            );

            // The config is pushed again only when the service accepted the event, which shows it
            // is reachable, and an earlier push had failed.
            if (hasSend && !configApplied) {
                configApplied = RemoteServiceRequester.getInstance(mContext).emitterUpdateConfig(
                        package_name,
                        emitterConfig);
            }
        }
    }

    @Override
    public void addRealtime(TrackerPayload trackerPayload) {
        Logger.d(TAG, "addRealtime payload:" + trackerPayload.toString());
        if (emitterConfig.isActive()) {
            long id = eventStore.insertEvent(trackerPayload);
            RemoteServiceRequester.getInstance(mContext).emitterAddEventRealtime(
                    package_name,
                    id,
                    trackerPayload
            );
        }
    }

    @Override
    public void addNeartime(TrackerPayload trackerPayload) {
        Logger.d(TAG, "addNeartime payload:" + trackerPayload.toString());
        if (emitterConfig.isActive()) {
            // The active check is repeated inside addRealtime, so neartime events follow the
            // realtime path exactly.
            addRealtime(trackerPayload);
        }
    }

    @Override
    public void flush() {
        Logger.d(TAG, "flush");
        RemoteServiceRequester.getInstance(mContext).emitterFlush(
                package_name);
    }

    private void addCachedEventsToRemote() {
        // A caller that finds a replay already running returns at once instead of waiting.
        if (syncInProgress.compareAndSet(false, true)) {
            try {
                eventStore.clearOldEventsIfNecessary();

                List<EventBean> head = eventStore.getAscEventsLimit(null, 1);
                long minEventId = head.size() > 0 ? head.get(0).getId() : -1;

                List<EventBean> tail = eventStore.getDescEventsLimit(null, 1);
                long maxEventId = tail.size() > 0 ? tail.get(0).getId() : -1;

                // An empty store gives -1 for both bounds, so there is nothing to replay.
                if (minEventId < 0 || maxEventId < 0) {
                    return;
                }

                while (minEventId <= maxEventId) {
                    // minEventId is the starting id and 50 the batch size; an empty batch ends the
                    // loop even if the bounds still overlap.
                    List<EventBean> mlist = eventStore.getEvents(minEventId, 50);
                    if (mlist.size() <= 0) {
                        break;
                    }

                    List<Long> eventIds = new ArrayList<>();
                    List<TrackerPayload> payloads = new ArrayList<>();
                    for (EventBean bean : mlist) {
                        TrackerPayload tp = EventBean.toPayload(bean);
                        long id = bean.getId();
                        payloads.add(tp);
                        eventIds.add(id);
                    }

                    Logger.d(TAG, "addCachedEventToRemote, eventIds:" + eventIds);

                    boolean result = RemoteServiceRequester.getInstance(mContext).emitterBulkAddEvents(
                            package_name,
                            eventIds,
                            payloads);
                    if (result) {
                        // Moves past the last id of the batch, e.g. a batch holding ids 10 to 59
                        // makes the next start 60, which also skips gaps between ids.
                        minEventId = mlist.get(mlist.size() - 1).getId() + 1;
                    } else {
                        // A failed bulk send stops the replay; the unsent events stay stored for
                        // the next connection.
                        break;
                    }
                }

            } finally {
                // Runs also on the early return and on exceptions, so a later connection can
                // replay again.
                syncInProgress.compareAndSet(true, false);
            }
        }
    }


    @Override
    public String getUmid() {
        return RemoteServiceRequester.getInstance(mContext).emitterGetUmid(package_name);
    }

    @Override
    public void updateEventSource(String eventSource, String eventSourceVersion) {
        // The source is set both on the local store and on the remote service.
        eventStore.updateEventSource(eventSource, eventSourceVersion);
        RemoteServiceRequester.getInstance(mContext).emitterUpdateEventSource(eventSource, eventSourceVersion);
    }

    /**
     * @param encrypt 是否加密
     */
    @Override
    public void setEncrypt(boolean encrypt) {
        eventStore.setEncrypt(encrypt);
    }


    @Override
    public void onServiceConnected() {
        // The callback is registered before the replay so that insert confirmations for replayed
        // events reach this emitter and delete their local copies.
        RemoteServiceRequester.getInstance(mContext).setCallback(this.package_name, statsCallback);
        addCachedEventsToRemote();
    }

    @Override
    public void onServiceDisconnected() {
        // do nothing now
    }
}
