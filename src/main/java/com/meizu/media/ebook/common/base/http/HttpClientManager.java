/*
 * Holds the app's android-async-http clients and keeps their default headers in step with the
 * device and user properties. Four of the clients are subclasses that build every request as an
 * EBAsyncHttpRequest. That request class gives each request its own HttpContext, routes it with
 * EbookServer.route, retries through the client's retry handler, and posts RequestUnauthorized on
 * a first-attempt 401. The other two are plain library clients, with neither that request class
 * nor managed headers. setDeviceProperties writes device headers to both the device and the user
 * clients, and setUserProperties writes user headers to the user clients only. Each setter first
 * removes the keys of the map it replaces.
 */
package com.meizu.media.ebook.common.base.http;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RangeFileAsyncHttpResponseHandler;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.SyncHttpClient;
import com.meizu.media.ebook.common.data.event.RequestUnauthorized;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

@Singleton
public class HttpClientManager {

    private static final String logTag = "HttpClientManager";

    /**
     * User clients carry both device and user headers, device clients carry only device headers,
     * and syncClient and asyncClient carry neither.
     */
    private AsyncHttpClient userAsyncClient;
    private SyncHttpClient userSyncClient;
    private AsyncHttpClient deviceAsyncClient;
    private SyncHttpClient deviceSyncClient;
    private SyncHttpClient syncClient;
    private AsyncHttpClient asyncClient;

    /**
     * Each setter replaces its map instead of changing it, so the old key set can still be read
     * for removal.
     */
    private Map<String, String> deviceProperties;
    private Map<String, String> userProperties;

    /**
     * These lists decide which clients each setter updates; the user clients appear in both lists.
     */
    private List<AsyncHttpClient> deviceClients;
    private List<AsyncHttpClient> userClients;

    /**
     * Runs one request in place of the library's AsyncHttpRequest, with its own run, retry and
     * cancel logic working on the references kept in these fields.
     */
    class EBAsyncHttpRequest extends AsyncHttpRequest {

        private final AbstractHttpClient httpClient;
        private final HttpContext httpContext;
        private final HttpUriRequest uriRequest;
        private final ResponseHandlerInterface responseHandler;
        /**
         * Guarded by sendCancelOnce's lock, so the handler receives at most one cancel message.
         */
        private boolean cancelMessageSent;

        /**
         * The number of failures counted so far. An unknown host on the first attempt stops
         * without counting, so it stays 0 until a counted failure.
         */
        private int retryCount;

        /**
         * Written by the running thread and read by cancelling threads through isDone and
         * sendCancelOnce.
         */
        private volatile boolean done;
        private final AtomicBoolean cancelled = new AtomicBoolean();
        private boolean preProcessed;

        public EBAsyncHttpRequest(AbstractHttpClient client, HttpContext context,
                HttpUriRequest request, ResponseHandlerInterface responseHandler) {
            super(client, context, request, responseHandler);
            this.httpClient = Preconditions.checkNotNull(client, "client");
            // A context of the request's own over the client's shared one: concurrent requests keep
            // their connection and route apart (HttpClient 4.5 reads them back from the context).
            this.httpContext = new BasicHttpContext(Preconditions.checkNotNull(context, "context"));
            this.uriRequest = Preconditions.checkNotNull(request, "request");
            this.responseHandler = Preconditions.checkNotNull(responseHandler, "responseHandler");
            // The route is applied once to the request at construction, before any attempt runs.
            EbookServer.route(request);
        }

        @Override
        public void run() {
            // Cancellation is checked between every step. isCancelled sends the cancel message the
            // first time it sees the flag, so callbacks stop at whichever step notices it.
            if (isCancelled()) {
                return;
            }

            // The pre-process hook runs at most once for this object, even if run is entered
            // again.
            if (!preProcessed) {
                preProcessed = true;

                onPreProcessRequest(this);
            }

            if (isCancelled()) {
                return;
            }
            this.responseHandler.sendStartMessage();

            if (isCancelled()) {
                return;
            }

            try {
                makeRequestWithRetries();
            } catch (IOException e) {
                // Exhausted retries end here as a failure with status 0 and no body; if the
                // request was cancelled meanwhile, the error is only logged.
                if (!isCancelled()) {
                    this.responseHandler.sendFailureMessage(0, null, null, e);
                } else {
                    AsyncHttpClient.log.e("AsyncHttpRequest", "makeRequestWithRetries returned error", e);
                }
            }

            if (isCancelled()) {
                return;
            }
            this.responseHandler.sendFinishMessage();

            if (isCancelled()) {
                return;
            }

            onPostProcessRequest(this);

            // Set only after every step completes without a cancel; a cancelled request never
            // becomes done, and isDone then relies on the cancel flag.
            done = true;
        }

        private void executeRequest() throws IOException {
            if (isCancelled()) {
                return;
            }

            if (uriRequest.getURI().getScheme() == null) {
                // subclass of IOException so processed in the caller
                throw new MalformedURLException(
                        "No valid URI scheme was provided");
            }

            // Range-file handlers set their range header on the request before each attempt.
            if (responseHandler instanceof RangeFileAsyncHttpResponseHandler) {
                ((RangeFileAsyncHttpResponseHandler) responseHandler)
                        .updateRequestHeaders(uriRequest);
            }
            // Blocks until the response arrives. cancel() aborts uriRequest, which makes this call
            // fail with an IOException that the retry loop swallows once cancelled.
            HttpResponse response = httpClient.execute(uriRequest, httpContext);

            if (isCancelled()) {
                return;
            }

            // This runs before the handler sees the response, so a first-attempt 401 never reaches
            // sendResponseMessage.
            checkUnauthorized(response);

            // Carry out pre-processing for this response.
            responseHandler.onPreProcessResponse(responseHandler, response);

            if (isCancelled()) {
                return;
            }

            // The response is ready, handle it.
            responseHandler.sendResponseMessage(response);

            if (isCancelled()) {
                return;
            }

            // Finish processing the response.
            responseHandler.onPostProcessResponse(responseHandler, response);
        }

        /**
         * Acts only while retryCount is 0: it logs the user header names (the outer class's
         * userProperties), posts the event, drains the entity and throws. IllegalStateException is
         * not an IOException, so makeRequestWithRetries' inner catches miss it. Its outer catch
         * wraps it, and the request fails with no further attempt. A 401 after a counted failure
         * reaches the handler like any other response.
         */
        private synchronized void checkUnauthorized(HttpResponse response) throws IOException {
            if (response.getStatusLine().getStatusCode() == 401) {
                if (retryCount == 0) {
                    LogUtils.d("unauthorized request: " + uriRequest.getURI() + ", headers: " + userProperties.keySet());
                    EventBus.getDefault().post(new RequestUnauthorized(uriRequest.getURI().toString()));
                    HttpEntity entity = response.getEntity();
                    if (entity != null) {
                        try {
                            // Draining the entity releases the connection before the exception
                            // abandons the response.
                            entity.consumeContent();
                        } catch (IOException e) {
                            LogUtils.e(String.valueOf(e));
                        }
                    }
                    throw new IllegalStateException("unauthorized trigger retry");
                }
            }
        }

        /**
         * Loops until an attempt returns or the retry handler declines, then throws the last error
         * to run. For example, if the handler from setMaxRetriesAndTimeout(3, 1500) keeps
         * accepting the error, three failures give retryCount 1, 2 and 3, each with a retry
         * message. A fourth failure gives 4, which the handler refuses.
         */
        private void makeRequestWithRetries() throws IOException {
            boolean retry = true;
            IOException cause = null;
            HttpRequestRetryHandler retryHandler = httpClient
                    .getHttpRequestRetryHandler();
            try {
                while (retry) {
                    try {
                        executeRequest();
                        return;
                    } catch (UnknownHostException e) {
                        // an unknown host is only retried if this is not the first attempt
                        cause = new IOException("UnknownHostException exception: "
                                + e.getMessage());
                        // On the first attempt retryCount is 0, so && short-circuits: the retry
                        // handler is not asked and retryCount is not raised.
                        retry = (retryCount > 0)
                                && retryHandler
                                        .retryRequest(e, ++retryCount, httpContext);
                    } catch (NullPointerException e) {
                        // A NullPointerException from inside HttpClient is turned into an
                        // IOException and offered to the retry handler like a network error.
                        cause = new IOException("NPE in HttpClient: " + e.getMessage());
                        retry = retryHandler.retryRequest(cause, ++retryCount, httpContext);
                    } catch (IOException e) {
                        if (isCancelled()) {
                            // Eating exception, as the request was cancelled
                            return;
                        }
                        cause = e;
                        retry = retryHandler.retryRequest(cause, ++retryCount, httpContext);
                    }

                    if (retry) {
                        responseHandler.sendRetryMessage(retryCount);
                    }
                }
            } catch (Exception e) {
                // catch anything else to ensure failure message is propagated
                LogUtils.e(String.valueOf(e));
                // Anything else, checkUnauthorized's IllegalStateException included, ends the
                // attempts, and its message is kept in the IOException.
                cause = new IOException("Unhandled exception: " + e.getMessage());
            }

            throw (cause);
        }

        @Override
        public boolean isCancelled() {
            // Reading the flag also serves as the trigger for the single cancel message.
            boolean cancelled = this.cancelled.get();
            if (cancelled) {
                sendCancelOnce();
            }
            return cancelled;
        }

        private synchronized void sendCancelOnce() {
            // No cancel message is sent once run has completed, and never a second one.
            if (!this.done && this.cancelled.get() && !this.cancelMessageSent) {
                this.cancelMessageSent = true;
                this.responseHandler.sendCancelMessage();
            }
        }

        @Override
        public boolean isDone() {
            return isCancelled() || this.done;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            // The flag is set before the abort, so the step after the interrupted execute sees the
            // cancel. The call then returns true and sends the cancel message unless the request
            // was already done.
            this.cancelled.set(true);
            this.uriRequest.abort();
            return isCancelled();
        }

        @Override
        public AsyncHttpRequest setRequestTag(Object TAG) {
            this.responseHandler.setTag(TAG);
            return this;
        }

        @Override
        public Object getTag() {
            return this.responseHandler.getTag();
        }

        @Override
        public void onPreProcessRequest(AsyncHttpRequest request) {
            // stub
        }

        @Override
        public void onPostProcessRequest(AsyncHttpRequest request) {
            // stub
        }
    }

    class EBSyncHttpClient extends SyncHttpClient {

        private EBSyncHttpClient() {
        }

        /**
         * Every request this client builds becomes an EBAsyncHttpRequest; the network-permission
         * check only logs and never stops the request.
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client,
                HttpContext httpContext, HttpUriRequest uriRequest, String contentType,
                ResponseHandlerInterface responseHandler, Context context) {
            if (!EBookUtils.isNetworkPermitted()) {
                LogUtils.d("use network before permitted");
            }
            return new EBAsyncHttpRequest(client, httpContext, uriRequest, responseHandler);
        }
    }

    class EBAsyncHttpClient extends AsyncHttpClient {

        private EBAsyncHttpClient() {
        }

        /**
         * Same request class and logging as the sync variant, for asynchronous use.
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client,
                HttpContext httpContext, HttpUriRequest uriRequest, String contentType,
                ResponseHandlerInterface responseHandler, Context context) {
            if (!EBookUtils.isNetworkPermitted()) {
                LogUtils.d("use network before permitted");
            }
            return new EBAsyncHttpRequest(client, httpContext, uriRequest, responseHandler);
        }
    }

    @Inject
    public HttpClientManager() {
        this.userAsyncClient = new EBAsyncHttpClient();
        this.userSyncClient = new EBSyncHttpClient();
        this.deviceAsyncClient = new EBAsyncHttpClient();
        this.deviceSyncClient = new EBSyncHttpClient();
        this.syncClient = new SyncHttpClient();
        this.asyncClient = new AsyncHttpClient();

        this.deviceProperties = new HashMap<>();
        this.userProperties = new HashMap<>();

        this.deviceClients = new ArrayList<>();
        this.deviceClients.add(this.deviceAsyncClient);
        this.deviceClients.add(this.deviceSyncClient);
        this.deviceClients.add(this.userAsyncClient);
        this.deviceClients.add(this.userSyncClient);
        // The four custom clients allow 3 retries with 1500 ms between attempts, and so do the two
        // plain clients below.
        for (AsyncHttpClient client: deviceClients) {
            client.setMaxRetriesAndTimeout(3, 1500);
        }
        this.syncClient.setMaxRetriesAndTimeout(3, 1500);
        this.asyncClient.setMaxRetriesAndTimeout(3, 1500);

        this.userClients = new ArrayList<>();
        this.userClients.add(this.userAsyncClient);
        this.userClients.add(this.userSyncClient);
    }

    /**
     * A fresh client with the custom request class, but without the managed headers or the retry
     * settings from the constructor.
     */
    public AsyncHttpClient newAsyncHttpClient() {
        return new EBAsyncHttpClient();
    }

    public SyncHttpClient newSyncHttpClient() {
        return new EBSyncHttpClient();
    }

    public AsyncHttpClient getUserAsyncClient() {
        return userAsyncClient;
    }

    public SyncHttpClient getUserSyncClient() {
        return userSyncClient;
    }

    public AsyncHttpClient getDeviceAsyncClient() {
        return deviceAsyncClient;
    }

    public SyncHttpClient getDeviceSyncClient() {
        return deviceSyncClient;
    }

    public SyncHttpClient getSyncClient() {
        return syncClient;
    }

    public AsyncHttpClient getAsyncHttpClient() {
        return asyncClient;
    }

    private void addHeaders(AsyncHttpClient client, Map<String, String> headers) {
        for (Map.Entry<String, String> header: headers.entrySet()) {
            client.addHeader(header.getKey(), EBookUtils.toUnicode(header.getValue()));
        }
    }

    private void removeHeaders(AsyncHttpClient client, Set<String> keys) {
        for (String key: keys) {
            client.removeHeader(key);
        }
    }

    public void setDeviceProperties(Map<String, String> deviceProperties) {

        // The old key set is taken before the field is replaced, so it still holds the previous
        // keys. For example, going from {a, b} to {b, c} removes a and b, then adds b and c.
        Set<String> oldProperties = this.deviceProperties.keySet();

        if (deviceProperties != null) {
            this.deviceProperties = new LinkedHashMap<>(deviceProperties);
        } else {
            // A null argument clears the properties. An already-empty map is kept as it is, and
            // removing its empty key set does nothing.
            if (this.deviceProperties.size() > 0) {
                this.deviceProperties = new LinkedHashMap<>();
            }
        }

        for (AsyncHttpClient client: deviceClients) {
            removeHeaders(client, oldProperties);
            addHeaders(client, this.deviceProperties);
        }

        for (AsyncHttpClient client: userClients) {
            removeHeaders(client, oldProperties);
            addHeaders(client, this.deviceProperties);
        }
    }

    public void setUserProperties(Map<String, String> userProperties) {

        // Same replace-then-rewrite steps as setDeviceProperties, for the user keys.
        Set<String> oldProperties = this.userProperties.keySet();

        if (userProperties != null) {
            this.userProperties = new LinkedHashMap<>(userProperties);
        } else {
            if (this.userProperties.size() > 0) {
                this.userProperties = new LinkedHashMap<>();
            }
        }

        // Only the two user clients ever carry user properties.
        for (AsyncHttpClient client: this.userClients) {
            removeHeaders(client, oldProperties);
            addHeaders(client, this.userProperties);
        }

    }
}
