/*
 * Stores analytics events per calling package in a local EventStore and uploads them to a stats
 * server, either as one event at once or as a compressed batch. The public entry points only queue
 * a task on a scheduled thread pool, and the private methods do the work on pool threads. A
 * per-package AtomicBoolean lets only one batch send per package run at a time. Before any upload
 * the daily traffic counter may be reset, the UMID, pkgKey, network and mobile-traffic budget are
 * checked, and the URL is signed. Stored events are deleted only after the server answers code 200
 * or 415.
 */
package com.meizu.statsapp.v3.lib.plugin.vccoffline;

import android.content.Context;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.meizu.statsapp.v3.lib.plugin.IVccOfflineStatsCallback;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmittableEvent;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterConfig;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterMessageBuilder;
import com.meizu.statsapp.v3.lib.plugin.emitter.EmitterWorker;
import com.meizu.statsapp.v3.lib.plugin.net.HttpSecureRequester;
import com.meizu.statsapp.v3.lib.plugin.net.NetResponse;
import com.meizu.statsapp.v3.lib.plugin.payload.TrackerPayload;
import com.meizu.statsapp.v3.lib.plugin.receiver.EnvironmentReceiver;
import com.meizu.statsapp.v3.lib.plugin.sdk.UmidFetcher;
import com.meizu.statsapp.v3.lib.plugin.utils.NetInfoUtils;
import com.meizu.statsapp.v3.lib.plugin.utils.NetRequestUtil;
import com.meizu.statsapp.v3.lib.plugin.utils.Utils;
import com.meizu.statsapp.v3.lib.plugin.utils.log.Logger;
import com.meizu.statsapp.v3.lib.plugin.vccoffline.storage.EventStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself with EnvironmentReceiver so that network-reconnect and power changes can
 * trigger flushes for every package known to the store.
 */
public class RemoteEmitterWorker extends EmitterWorker implements EnvironmentReceiver.IEnvListener {
    private static final String TAG = "RemoteEmitterWorker";

    /**
     * One flag per package, created lazily by getSendingFlag and never removed; the HashMap itself
     * is only touched inside that synchronized method.
     */
    private Map<String, AtomicBoolean> sendingFlags = new HashMap<>();

    private EventStore eventStore;

    /**
     * Pool of threadSize threads, so with more than one thread, tasks for the same package can run
     * concurrently and in any order; the sending flags cover the batch-send part of that.
     */
    private ScheduledExecutorService executor ;

    /**
     * Per-package remote callbacks that are told after a successful store insert; a
     * RemoteException from them is swallowed so the send logic continues.
     */
    private Map<String, IVccOfflineStatsCallback> callbacks= Collections.synchronizedMap(new HashMap<String, IVccOfflineStatsCallback>());

    public RemoteEmitterWorker(Context context, int threadSize) {
        super(context);
        executor = Executors.newScheduledThreadPool(threadSize);
        eventStore = new EventStore(context);
        // Registration comes last, so any environmentChanged call already finds the executor and
        // store in place.
        EnvironmentReceiver.getInstance(context).addEnvListener(this);

    }

    /**
     * Returns at once; storing and a possible threshold-based batch flush happen later on a pool
     * thread.
     */
    public void add(String packageName, final long eventId, final TrackerPayload payload) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                queueEvent(packageName, eventId, payload);
            }
        };
        executor.execute(task);
    }

    /**
     * Stores the event and then tries to send it alone, without waiting for the flush threshold.
     */
    public void addRealtime(String packageName, final long eventId, final TrackerPayload payload) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                queueEventRealtime(packageName, eventId, payload);
            }
        };
        executor.execute(task);
    }

    /**
     * Stores all events in one call and then follows the same threshold rule as add.
     */
    public void bulkAdd(String packageName, final List<Long> eventIds, final List<TrackerPayload> payloads) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                queueBulkEvents(packageName, eventIds, payloads);
            }
        };
        executor.execute(task);
    }

    /**
     * Uploads everything stored for the package, ignoring flushCacheLimit but still subject to the
     * send flag and the checks in sendBatch.
     */
    public void flush(String packageName) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                flushQueueByTimer(packageName);
            }
        };
        executor.execute(task);
    }

    @Override
    public void environmentChanged(final String changeName) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                handleEnvChange(changeName);
            }
        };
        executor.execute(task);
    }

    public void updateConfig(String packageName, EmitterConfig config) {
        final EmitterConfig configFinal = config;
        final String packageNameFinal = packageName;
        Runnable task = new Runnable() {
            @Override
            public void run() {
                updateConfigInternal(packageNameFinal, configFinal);
            }
        };
        executor.execute(task);
    }

    /**
     * The packageName argument is not used; the UMID comes from the shared UmidFetcher instance.
     */
    public String getUmid(String packageName) {
        return UmidFetcher.getInstance(context).getUMID();
    }

    public void setCallback(String packageName, IVccOfflineStatsCallback callback) {
        callbacks.put(packageName, callback);
    }

    /**
     * Synchronized on this worker, so concurrent config writes are serialized; getSendingFlag uses
     * the same monitor.
     */
    private synchronized void updateConfigInternal(String packageName, EmitterConfig config) {
        Logger.d(TAG, "updateConfigInterval: " + packageName + " config: " + config);
        eventStore.insertEmitterConfig(packageName, config);
    }

    /**
     * Returns null when no config was stored for the package, which makes both send paths skip the
     * upload.
     */
    private String getPkgKey(String packageName) {
        EmitterConfig config = eventStore.getEmitterConfig(packageName);
        String pkgKey = null;
        if (config != null) {
            pkgKey = config.getPkgKey();
        }
        return pkgKey;
    }

    /**
     * Only the two change names compared below have an effect; for each package, the stored config
     * decides whether that change should trigger a flush, and any other name is ignored.
     */
    private void handleEnvChange(final String changeName) {
        Logger.d(TAG, "environmentChanged. changeName: " + changeName);
        List<String> packageNames = eventStore.getPackageNames();
        if ("CHANGE_NAME_NETWORKCONNECT".equals(changeName)) {
            for (String packageName : packageNames) {
                EmitterConfig config = eventStore.getEmitterConfig(packageName);
                if (config != null && config.isFlushOnReconnect()) {
                    flushQueueWhenEnvChanged(packageName);
                }
            }
        } else if ("CHANGE_NAME_POWER".equals(changeName)) {
            for (String packageName : packageNames) {
                EmitterConfig config = eventStore.getEmitterConfig(packageName);
                if (config != null && config.isFlushOnCharge()) {
                    flushQueueWhenEnvChanged(packageName);
                }
            }
        }
    }

    /**
     * Order matters: trim old events, insert, notify, then maybe flush, so the new event is
     * already in the store when the batch is read.
     */
    private void queueEvent(String packageName, final long eventId, TrackerPayload payload) {
        if (packageName == null || payload == null) {
            return;
        }
        Logger.d(TAG, "Queuing event for sending later, " + packageName + " eventId:" + eventId + " payload:" + payload);

        // Check we don't have too many events already, if we do remove some
        eventStore.clearOldEventsIfNecessary(packageName);

        // put into database:
        long insertedId = eventStore.insertEvent(packageName, eventId, payload);
        // A return value of -1 means the insert failed; the callback is skipped, but the flush
        // attempt below still runs for older stored events.
        if (insertedId != -1) {
            if(callbacks.containsKey(packageName)){
                try {
                    IVccOfflineStatsCallback callback = callbacks.get(packageName);
                    callback.onRealInsertEvent(packageName, eventId);
                } catch (RemoteException e) {
                }
            }
        }

        // Flush the events in DB only if:
        // 1. We are not already Sending events to the Collector.
        // 2. We've reached the minimum Flush Size limit (default 50)
        AtomicBoolean sending = getSendingFlag(packageName);
        // If another thread holds the flag, this call does not send; the event stays stored for a
        // later flush.
        if (sending.compareAndSet(false, true)) {
            // we got the lock - check if we can send and attempt flush in case.
            try {
                if (shouldFlush(packageName)) {
                    ArrayList<EmittableEvent> emittableEvents = eventStore.getEmittableEvents(packageName);
                    sendBatch(packageName, emittableEvents);
                }
            } finally {
                // either the flush failed or it succeeded. either way let go of the lock.
                sending.compareAndSet(true, false);
            }
        }
    }
    /**
     * The event is stored before the send so that, if the immediate upload is refused or fails, it
     * remains for a later batch; sendRealtime deletes it by eventId on success.
     */
    private void queueEventRealtime(String packageName, final long eventId, TrackerPayload payload) {
        if (packageName == null || payload == null) {
            return;
        }
        Logger.d(TAG, "Queuing event for sending immediately, " + packageName + " eventId:" + eventId + " payload:" + payload);

        // Check we don't have too many events already, if we do remove some
        eventStore.clearOldEventsIfNecessary(packageName);

        // put into database:
        long insertedId = eventStore.insertEvent(packageName, eventId, payload);
        // Same notification rule as queueEvent: only after a successful insert and only if a
        // callback is registered.
        if (insertedId != -1 && callbacks.containsKey(packageName)) {
            try {
                IVccOfflineStatsCallback callback = callbacks.get(packageName);
                callback.onRealInsertEvent(packageName, eventId);
            } catch (RemoteException e) {
            }
        }
        // send immediately
        sendRealtime(packageName, eventId, payload);
    }

    /**
     * Only packageName and payloads are checked for null; eventIds is passed through to the store
     * and the callback as given.
     */
    private void queueBulkEvents(String packageName, final List<Long> eventIds, List<TrackerPayload> payloads) {
        if (packageName == null || payloads == null) {
            return;
        }
        Logger.d(TAG, "Queuing bulk events for sending immediately, " + packageName + " eventIds:" + eventIds + " payloads:" + payloads);

        // Check we don't have too many events already, if we do remove some
        eventStore.clearOldEventsIfNecessary(packageName);

        // put into database:
        boolean inserted = eventStore.bulkInsertEvent(packageName, eventIds, payloads);
        // One bulk callback carries all eventIds, and it is sent only when bulkInsertEvent reports
        // success.
        if (inserted && callbacks.containsKey(packageName)) {
            try {
                IVccOfflineStatsCallback callback = callbacks.get(packageName);
                callback.onRealBulkInsertEvents(packageName, eventIds);
            } catch (RemoteException e) {
            }
        }

        // Flush the events in DB only if:
        // 1. We are not already Sending events to the Collector.
        // 2. We've reached the minimum Flush Size limit (default 50)
        AtomicBoolean sending = getSendingFlag(packageName);
        // The upload still depends on shouldFlush, so a bulk insert below flushCacheLimit is not
        // sent right away.
        if (sending.compareAndSet(false, true)) {
            // we got the lock - check if we can send and attempt flush in case.
            try {
                if (shouldFlush(packageName)) {
                    ArrayList<EmittableEvent> emittableEvents = eventStore.getEmittableEvents(packageName);
                    sendBatch(packageName, emittableEvents);
                }
            } finally {
                // either the flush failed or it succeeded. either way let go of the lock.
                sending.compareAndSet(true, false);
            }
        }
    }

    /**
     * Gates run in order: empty input, traffic reset, UMID, pkgKey, payload build, traffic budget,
     * then POST; any early return leaves the events stored.
     */
    private void sendBatch(String packageName, ArrayList<EmittableEvent> emittableEvents) {
        if(emittableEvents ==null|| emittableEvents.size()==0||TextUtils.isEmpty(packageName)){
            return;
        }

        // Runs before checkSendAllowed so that a counter older than a day cannot block this send.
        resetTrafficIfNeeded(packageName);

        // check the UMID again before flush, avoid flush empty umid data
        String UMID = UmidFetcher.getInstance(context).fetchOrRequestUMID();
        if (TextUtils.isEmpty(UMID)) {
            Logger.d(TAG, "Not flushing data to Server because no umid");
            return;
        }
        String pkgKey = getPkgKey(packageName);
        if (TextUtils.isEmpty(pkgKey)) {
            Logger.d(TAG, "Not flushing data to Server because no pkgKey");
            return;
        }

        // idGroup keeps the store ids so that exactly the events in this batch can be deleted once
        // the server accepts it.
        ArrayList<Long> idGroup = new ArrayList<>();
        ArrayList<TrackerPayload> payloadGroup = new ArrayList<>();
        boolean isSuccess = false;
        for (int i = 0; i < emittableEvents.size(); i++) {
            EmittableEvent emittableEvent = emittableEvents.get(i);
            long cseq = emittableEvent.getId();
            TrackerPayload trackerPayload = emittableEvent.getPayload();
            // Each payload is stamped with its store id as cseq and with the current UMID before
            // serialization.
            trackerPayload.add("cseq", cseq);
            trackerPayload.add("umid", UMID);
            idGroup.add(emittableEvent.getId());
            payloadGroup.add(emittableEvent.getPayload());
        }
        Logger.d(TAG, "sendBatch eventIds: " + Arrays.toString(idGroup.toArray()));

        String payload = EmitterMessageBuilder.buildEvents(payloadGroup);
        // The compressed size is what checkSendAllowed counts against the mobile traffic budget.
        byte[] postData = Utils.compress(payload.getBytes());

        // On refusal nothing is sent or deleted, so the same events are picked up by a later
        // flush.
        if (!checkSendAllowed(packageName, postData)) {
            return;
        }

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append("https://stats.vendor.example/api/v3/event/").append(pkgKey).append("/batch");
        String signedUri = buildSignedUri(urlBuilder.toString(), postData);
        Logger.d(TAG, "sendDataBatch buildUri " + signedUri);
        NetResponse response = HttpSecureRequester.getInstance(context).postMultipart(signedUri, null, postData);

        // Success is decided by the JSON field code, not by the HTTP status: 200 and 415 both
        // count as done, so events answered with 415 are deleted and not resent; a missing field
        // or bad JSON is logged and treated as failure.
        if (response != null && response.getResponseBody() != null) {
            try {
                JSONObject responses = new JSONObject(response.getResponseBody());
                int code = responses.getInt("code");
                if (code == 200) {
                    Logger.d(TAG, "Successfully posted to " + urlBuilder.toString());
                    Logger.d(TAG, "Response is: " + response);
                    isSuccess = true;
                }else if (code ==415) {
                    Logger.d(TAG, "415 data error " + response);
                    isSuccess = true;
                }
            } catch (JSONException ex) {
                Logger.w(TAG, "Exception: " + ex.toString() + " - Cause: " + ex.getCause());
            }
        }

        // Deletion happens one id at a time; on failure all events stay in the store for the next
        // attempt.
        if (isSuccess) {
            Logger.d(TAG, "deleting sent events from DB.");
            for (long eventId : idGroup) {
                eventStore.removeEvent(packageName, eventId);
            }
        } else {
            Logger.d(TAG, "Response is null or failed, unexpected failure posting to " + urlBuilder.toString() + ".");
        }
    }

    /**
     * Same gates as sendBatch except for the empty-input check; queueEventRealtime has already
     * rejected a null packageName or payload.
     */
    private void sendRealtime(String packageName, long eventId, TrackerPayload trackerPayload) {

        resetTrafficIfNeeded(packageName);

        // check the UMID again before flush, avoid flush empty umid data
        String UMID = UmidFetcher.getInstance(context).fetchOrRequestUMID();
        if (TextUtils.isEmpty(UMID)) {
            Logger.d(TAG, "Not flushing data to Server because no umid");
            return;
        }
        String pkgKey = getPkgKey(packageName);
        if (TextUtils.isEmpty(pkgKey)) {
            Logger.d(TAG, "Not flushing data to Server because no pkgKey");
            return;
        }

        // Here cseq is the caller's eventId, the same value later used to delete the stored copy.
        trackerPayload.add("cseq", eventId);
        trackerPayload.add("umid", UMID);

        boolean isSuccess = false;
        String payload = EmitterMessageBuilder.buildOneEvent(trackerPayload);
        byte[] postData = Utils.compress(payload.getBytes());
        // Counts this single compressed event against the mobile budget, exactly as a batch would
        // be counted.
        if (!checkSendAllowed(packageName, postData)) {
            return;
        }
        Logger.d(TAG, "sendDataRealtime packageName:" + packageName + ", eventId:" + eventId);
        StringBuilder builder = new StringBuilder();
        builder.append("https://stats.vendor.example/api/v3/event/").append(pkgKey).append("/realtime");
        String signedUri = buildSignedUri(builder.toString(), postData);
        Logger.d(TAG, "sendDataRealtime buildUri " + signedUri);
        NetResponse response = HttpSecureRequester.getInstance(context).postMultipart(signedUri, null, postData);

        if (response != null && response.getResponseBody() != null) {
            try {
                JSONObject responses = new JSONObject(response.getResponseBody());
                int code = responses.getInt("code");
                if (code == 200) {
                    Logger.d(TAG, "Successfully posted to " + builder.toString());
                    Logger.d(TAG, "Response is: " + response);
                    isSuccess = true;
                }else if (code ==415) {
                    Logger.d(TAG, "415 data error " + response);
                    isSuccess = true;
                }
            } catch (JSONException ex) {
                Logger.w(TAG, "Exception: " + ex.toString() + " - Cause: " + ex.getCause());
            }
        }
        // Deletes only this event; on failure it stays stored and goes out with a later batch.
        if (isSuccess) {
            eventStore.removeEvent(packageName, eventId);
        } else {
            Logger.d(TAG, "Response is null or failed, unexpected failure posting to " + builder.toString() + ".");

        }
    }

    /**
     * Adds md5 of the compressed body, ts in seconds, nonce and sign as query parameters; the
     * signature covers method, base URL and the first three parameters but not sign itself.
     */
    private String buildSignedUri(String url, byte[] postData) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        Map<String, String> params = new HashMap<>();
        // there is only post data to sign, so just cal sign method
        String md5 = Utils.getMD5(postData);
        uriBuilder.appendQueryParameter("md5", md5);
        params.put("md5", md5);
        // append timestamp
        long now = System.currentTimeMillis();
        long ts = now / 1000;
        String tsParam = String.valueOf(ts);
        uriBuilder.appendQueryParameter("ts", tsParam);
        Random random = new Random();
        // Nonce is ts plus a random int and may be lower than ts, e.g. ts 1700000000 and nextInt
        // -5 give "1699999995".
        String nonce = String.valueOf(ts + random.nextInt());
        uriBuilder.appendQueryParameter("nonce", nonce);
        params.put("ts", tsParam);
        params.put("nonce", nonce);

        String signature = NetRequestUtil.sign("POST", url, params, null);
        uriBuilder.appendQueryParameter("sign", signature);

        return uriBuilder.toString();
    }

    /**
     * Unlike queueEvent, this sends whatever is stored without checking flushCacheLimit, but it
     * still skips if a send for the package is running.
     */
    private void flushQueueWhenEnvChanged(String packageName) {
        Logger.d(TAG, "flushQueueInternalWhenEnvChanged, packageName: " + packageName);
        if (packageName == null) return;

        // Check we don't have too many events already, if we do remove some
        eventStore.clearOldEventsIfNecessary(packageName);

        // Flush all events in DB unless a send is already running
        AtomicBoolean sending = getSendingFlag(packageName);
        if (sending.compareAndSet(false, true)) {
            // we got the lock - attempt flush.
            try {
                ArrayList<EmittableEvent> emittableEvents = eventStore.getEmittableEvents(packageName);
                sendBatch(packageName, emittableEvents);
            } finally {
                // either the flush failed or it succeeded. either way let go of the lock.
                sending.compareAndSet(true, false);
            }
        }
    }

    /**
     * Same steps as flushQueueWhenEnvChanged; only the log text differs.
     */
    private void flushQueueByTimer(String packageName) {
        Logger.d(TAG, "flushQueueInternalByTimer, packageName: " + packageName);
        if (packageName == null) return;

        // Check we don't have too many events already, if we do remove some
        eventStore.clearOldEventsIfNecessary(packageName);

        // Flush all events in DB unless a send is already running
        AtomicBoolean sending = getSendingFlag(packageName);
        if (sending.compareAndSet(false, true)) {
            // we got the lock - attempt flush.
            try {
                ArrayList<EmittableEvent> emittableEvents = eventStore.getEmittableEvents(packageName);
                sendBatch(packageName, emittableEvents);
            } finally {
                // either the flush failed or it succeeded. either way let go of the lock.
                sending.compareAndSet(true, false);
            }
        }
    }

    /**
     * Needs both enough stored events and an online network, e.g. with the default limit of 50, 49
     * events give false while 50 events online give true.
     */
    private boolean shouldFlush(String packageName) {
        long eventSize = eventStore.getEventsCountForPackageName(packageName);
        int flushCacheLimit = 50;
        EmitterConfig config = eventStore.getEmitterConfig(packageName);
        if(config!=null){
            flushCacheLimit = config.getFlushCacheLimit();
        }
        boolean networkAvailable = NetInfoUtils.isOnline(context);

        Logger.d(TAG, "cacheCheck packageName:" + packageName + " ------------------ eventSize:" + eventSize + ", flushCacheLimit:" + flushCacheLimit + ", networkAvailable:" + networkAvailable);

        return (eventSize >= flushCacheLimit) && networkAvailable;
    }

    /**
     * 86400000 ms is 24 hours; using the absolute difference means a clock moved back by a day or
     * more also triggers a reset to zero traffic.
     */
    private void resetTrafficIfNeeded(String packageName) {
        long now = System.currentTimeMillis();
        long lastResetTime = eventStore.getLastResetTime(packageName);
        long intervalTime = Math.abs(now - lastResetTime);
        Logger.d(TAG, "beforeFlush ------------------ now:" + now + ", lastResetTime:" + lastResetTime + ", intervalTime:" + intervalTime + ", resetTrafficInterval:86400000");
        if (intervalTime >= 86400000L) {
            // reset traffic
            Logger.d(TAG, "do reset traffic");
            eventStore.updateTraffic(packageName, 0);
            eventStore.updateLastResetTime(packageName, now);
        }
    }

    /**
     * Whether the underlying SDK should attempt to send events.
     *
     * @param packageName
     * @param body
     * @return True if flush conditions match otherwise false
     */
    private boolean checkSendAllowed(String packageName, byte[] body) {
    /*
     Determine here if we should continue to flush data to the Collector
     base on network and data count restrictions
     */
        int flushSize = body.length;

        // flushActive is fixed at true here, so only an empty body or a lack of network can stop
        // the send at this step.
        boolean flushActive = true;
        boolean networkAvailable = NetInfoUtils.isOnline(context);

        EmitterConfig config = eventStore.getEmitterConfig(packageName);

        Logger.d(TAG, "sendCheck ------------------ flushSize:" + flushSize + ", active:" + flushActive + ", networkAvailable:" + networkAvailable);

        if ((flushSize == 0) || !flushActive || !networkAvailable) {
            Logger.d(TAG, "Not flushing data to Server because no flush data or no flushActive or no network");
            return false;
        }
        boolean isWifi = NetInfoUtils.isWiFiWorking(context);
        int currentTraffic = eventStore.getTraffic(packageName);
        // Default budget 2097152 bytes, that is 2 × 1024 × 1024, used when no config is stored.
        long mobileTrafficLimit = 2097152L;
        if(config!=null){
            mobileTrafficLimit = config.getFlushMobileTrafficLimit();
        }
        Logger.d(TAG, "sendCheck ------------------ isWifi:" + isWifi + ", currentTraffic:" + currentTraffic + ", mobileTrafficLimit:" + mobileTrafficLimit);
        if (!isWifi) {
            if (mobileTrafficLimit < 0) {
                // 负数不限流量
                return true;
            }
            // Example: currentTraffic 2,000,000 plus flushSize 100,000 gives 2,100,000, which is
            // above 2,097,152, so the send is refused; otherwise the new total is stored before
            // the POST, so a send that fails later still counts.
            if ((currentTraffic + flushSize) > mobileTrafficLimit) {
                Logger.d(TAG, "Not flushing data to server because exceed mobileTrafficLimit");
                return false;
            } else {
                // update traffic, flushing data to server
                int newTraffic = currentTraffic + flushSize;
                eventStore.updateTraffic(packageName, newTraffic);
                Logger.d(TAG, "flushing data to server currentTraffic:" + currentTraffic + ", flushSize:" + flushSize);
            }
        } else {
            // Traffic on Wi-Fi is neither limited nor added to the counter.
            Logger.d(TAG, "flushing data to server in WiFi mode");
        }

        return true;
    }

    /**
     * Synchronized so that two threads asking for a new package get the same flag instance and
     * cannot both win compareAndSet.
     */
    private synchronized AtomicBoolean getSendingFlag(String packageName) {
        AtomicBoolean flag = sendingFlags.get(packageName);
        if (flag == null) {
            flag = new AtomicBoolean(false);
            sendingFlags.put(packageName, flag);
        }
        return flag;
    }

    /**
     * Package-private pass-through to the store; the result is whatever updateEventSource there
     * reports.
     */
    boolean updateEventSource(String packageName, String eventId) {
        return eventStore.updateEventSource(packageName,eventId);
    }
}
