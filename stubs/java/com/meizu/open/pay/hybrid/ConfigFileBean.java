// Stand-in for the Meizu open pay SDK's ConfigFileBean: one entry of the pay pages' config.json
// (a JSON array of {name, md5, lastmodify}).
package com.meizu.open.pay.hybrid;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ConfigFileBean {
    private String name;
    private String md5;
    private long lastmodify;

    public static List<ConfigFileBean> buildToObject(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<ConfigFileBean> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject o = array.getJSONObject(i);
            ConfigFileBean bean = new ConfigFileBean();
            bean.name = o.getString("name");
            bean.md5 = o.getString("md5");
            bean.lastmodify = o.getLong("lastmodify");
            list.add(bean);
        }
        return list;
    }

    public String getName() {
        return name;
    }

    public String getMd5() {
        return md5;
    }

    public long getLastmodify() {
        return lastmodify;
    }
}
