/*
 * Forwards usage events reported by a page to the statistics proxy, tagged with the library name
 * "lib.compaign".
 */
package com.meizu.compaign.hybrid.handler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meizu.compaign.hybrid.handler.base.BaseUrlHandler;
import com.meizu.compaign.hybrid.method.HandlerMethod;
import com.meizu.compaign.hybrid.method.Parameter;
import com.meizu.statsapp.v3.UsageStatsProxy3;

import java.util.Map;

/** Usage statistics the page records, as events of the campaign lib. */
public class UsageStatsUrlHandler extends BaseUrlHandler {

    @Override
    public String getHandlerKey() {
        return "usagestats";
    }

    @HandlerMethod
    public void onEvent(@Parameter("name") String name, @Parameter("page") String page,
                        @Parameter("properties") JsonObject properties) {
        // Gson turns the properties object into a string map, and missing properties pass on as
        // null. For example, {"id":"7"} becomes a map from id to "7".
        Map<String, String> values = properties == null ? null
                : new Gson().<Map<String, String>>fromJson(properties, new TypeToken<Map<String, String>>() {}.getType());
        UsageStatsProxy3.getInstance().onEventLib(name, page, values, "lib.compaign");
    }
}
