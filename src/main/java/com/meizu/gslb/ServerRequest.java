package com.meizu.gslb;

import java.io.IOException;
import java.util.Map;

/**
 * The request to the GSLB server; the transport is a pluggable executor.
 */
public class ServerRequest {

    public interface IExecutor {
        /** Sends params (a POST form when not empty) and headers to url. */
        IStringResponse execute(String url, Map<String, String> params, Map<String, String> headers) throws IOException;
    }

    public interface IStringResponse {
        int getCode();

        /** All values of the header, joined by ",", or "" when absent. */
        String getHeader(String key);

        String getBody();
    }
}
