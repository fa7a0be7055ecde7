package com.meizu.gslb2;

import org.json.JSONObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Asks the GSLB server for the IPs of a domain, through the manager's executor.
 */
public class ServerRequest {
    static final String SERVER_URL = "https://gslb.vendor.example/gslb/v2/resolve";

    private GslbManager manager;

    ServerRequest(GslbManager manager) {
        this.manager = manager;
    }

    /**
     * Sends the domain and the customer's params as a form. The answer gets a "time" of now, so
     * that a stored copy expires as the original would.
     *
     * @return the answer, or null when the server did not answer 200
     */
    JSONObject request(String domain, String cacheKey, Map<String, String> customerParams) throws Exception {
        Map<String, String> params = new HashMap<>();
        if (customerParams != null) {
            params.putAll(customerParams);
        }
        params.put("domain", domain);
        IStringResponse response = manager.executor().execute(com.meizu.media.ebook.common.base.http.EbookServer.url(SERVER_URL), params, null);
        manager.usage().onServerResponse(domain, response.getCode());
        if (response.getCode() != 200) {
            manager.logger().logWarn("request " + cacheKey + " code " + response.getCode());
            return null;
        }
        JSONObject json = new JSONObject(response.getBody());
        json.put("time", System.currentTimeMillis());
        return json;
    }

    public interface IExecutor {
        /** Sends params (a POST form when not empty) and headers to url. */
        IStringResponse execute(String url, Map<String, String> params, Map<String, String> headers) throws IOException;
    }

    public interface IStringResponse {
        int getCode();

        String getHeader(String key);

        String getBody();
    }
}
