// Stand-in for the Flyme campaign app's task service (package com.meizu.compaign, bound with the action
// com.meizu.compaign.RESULT by meizu.sdk.compaign.CompaignTaskManager): answers a bind with its ITaskResponse binder,
// takes each task report an app sends and logs it (the app's package, the campaign and task ids, the report's extras).
package com.meizu.compaign;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

public class TaskService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ITaskResponse.Stub() {
            @Override
            public boolean finishTask(String packageName, long compaignId, long taskId, Bundle report) {
                Log.i("CompaignTask", "task finished: package " + packageName + ", campaign " + compaignId
                        + ", task " + taskId + (report == null ? "" : ", report " + report));
                return packageName != null && compaignId >= 0 && taskId >= 0;
            }

            @Override
            public boolean finishTaskImplicit(String packageName, String taskId, String userToken) {
                Log.i("CompaignTask", "implicit task finished: package " + packageName + ", task " + taskId);
                return packageName != null && taskId != null && userToken != null;
            }
        };
    }
}
