/*
 * On the push broadcast action, parses the "gslb" string extra and drops each invalidated name
 * from every registered GslbManager, clearing both its memory and storage caches. The work runs
 * through CommandService, off the receiver's own thread. Other actions are ignored.
 */
package com.meizu.gslb2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.meizu.flyme.internet.async.CommandService;

import org.json.JSONArray;
import org.json.JSONObject;

public class GslbDataRefreshReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, final Intent intent) {
        String action = intent.getAction();
        if ("com.meizu.flyme.gslb.push.broadcast".equals(action)) {

            CommandService.execute(new Runnable() {
                @Override
                public void run() {
                    // Expected shape: an object whose "gslb.invalidate" array holds objects with a
                    // "name" string.
                    String json = intent.getStringExtra("gslb");
                    String[] keys = parseInvalidatedNames(json);
                    if(keys != null && keys.length > 0){
                        for(int i=0;i<keys.length;i++){
                            // Managers add themselves to this list from their constructors, so it
                            // is read under the same monitor.
                            synchronized (GslbManager.sManagerList) {
                                for (GslbManager manager : GslbManager.sManagerList) {
                                    manager.remove(keys[i]);
                                }
                            }
                        }
                    }

                }
            });

        }
    }

    /**
     * Any exception, such as malformed JSON, a missing key or a null extra, yields null, and
     * nothing is removed.
     */
    private String[] parseInvalidatedNames(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONArray("gslb.invalidate");
            int len = jsonArray.length();
            String[] names = new String[len];
            for(int i=0;i<len;i++){
                jsonObject = jsonArray.getJSONObject(i);
                names[i] = jsonObject.getString("name");
            }
            return names;
        } catch (Exception e) {
            return null;
        }
    }

}
