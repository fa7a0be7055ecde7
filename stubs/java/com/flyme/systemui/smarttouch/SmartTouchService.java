// Stand-in for Flyme SystemUI's SmartTouchService (the floating SmartTouch button): answers a bind with its
// ISmartTouchService binder and logs whether the app asked it to hide the button.
package com.flyme.systemui.smarttouch;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class SmartTouchService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ISmartTouchService.Stub() {
            @Override
            public void forceHideSmartTouch(boolean hide) {
                Log.i("SmartTouch", hide ? "SmartTouch hidden" : "SmartTouch shown");
            }
        };
    }
}
