package com.meizu.creator.commons.extend.module.base;

import java.util.HashMap;
import java.util.Map;

/**
 * The answer a module hands a script callback: {"code": 200, "data": value} on success,
 * {"code": 400, "data": value} on failure.
 */
public class Response {
    private static final Response INSTANCE = new Response();

    public static Response getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getSuccessResponse(Object data) {
        return response(200, data);
    }

    public Map<String, Object> getErrorResponse(Object data) {
        return response(400, data);
    }

    private static Map<String, Object> response(int code, Object data) {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("data", data);
        return map;
    }
}
