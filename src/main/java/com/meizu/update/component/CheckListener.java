package com.meizu.update.component;

import com.meizu.update.UpdateInfo;

public interface CheckListener {
    /** code 0: checked (info set), 1: cancelled, 2: failed */
    void onCheckEnd(int code, UpdateInfo info);
}
