package com.meizu.update.component;

import com.meizu.update.util.PluginUpdateInfo;

import java.util.List;

public interface PluginCheckListener {
    /** code 0: checked (list set, empty when the interval has not passed), 2: failed */
    void onCheckEnd(int code, List<PluginUpdateInfo> pluginList);
}
