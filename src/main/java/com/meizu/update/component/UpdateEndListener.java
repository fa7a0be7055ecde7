package com.meizu.update.component;

import com.meizu.update.UpdateInfo;

public interface UpdateEndListener {
    /** code 0: no update, 1: cancelled, 2: update accepted, 3: update declined, 4: check failed */
    void onUpdateEnd(int code, UpdateInfo info);
}
