package meizu.sdk.compaign;

import android.content.Intent;

/**
 * A task the campaign app asks this app to carry out (action sdk.meizu.compaign.EXECUTOR): the
 * campaign, the task, its type (e.g. "launch") and data. Missing ids read as -1, which
 * CompaignTaskManager ignores.
 */
public class CompaignTask {
    private final long compaignId;
    private final long taskId;
    private final String taskType;
    private final String taskData;

    public CompaignTask(Intent intent) {
        compaignId = intent.getLongExtra("compaignId", -1);
        taskId = intent.getLongExtra("taskId", -1);
        taskType = intent.getStringExtra("taskType");
        taskData = intent.getStringExtra("taskData");
    }

    public long getCompaignId() {
        return compaignId;
    }

    public long getTaskId() {
        return taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskData() {
        return taskData;
    }
}
