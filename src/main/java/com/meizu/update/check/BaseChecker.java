package com.meizu.update.check;

import android.content.Context;

import com.meizu.update.ServerManager;
import com.meizu.update.UpdateInfo;
import com.meizu.update.component.CheckListener;
import com.meizu.update.util.Loger;
import com.meizu.update.util.Utility;

/**
 * The app's update check: asks the server unless the last shown update is more recent than the
 * interval, and reports through the listener.
 */
public class BaseChecker {
    private Context context;
    private CheckListener listener;
    private long checkInterval;

    public BaseChecker(Context context, CheckListener listener, long checkInterval) {
        this.context = context;
        this.listener = listener;
        this.checkInterval = checkInterval;
    }

    /**
     * @param force ask the server even if the interval has not passed
     * @return the result (no update while the interval runs), or null without network or answer
     */
    public UpdateInfo invoke(boolean force) {
        if (!force && !CheckInterval.needCheck(context, checkInterval)) {
            Loger.e("check interval interrupt");
            return new UpdateInfo();
        }
        if (!Utility.isNetworkAvailable(context)) {
            Loger.e("request check no network!");
            return null;
        }
        UpdateInfo info = ServerManager.checkUpdate(context);
        if (info != null) {
            Loger.writeFileLog(context, "check update result: " + info.mExistsUpdate + "," + info.mVersionName);
        }
        return info;
    }

    public void endSuccess(UpdateInfo info) {
        listener.onCheckEnd(0, info);
    }

    public void endCancel() {
        listener.onCheckEnd(1, null);
    }

    public void endError() {
        listener.onCheckEnd(2, null);
    }
}
