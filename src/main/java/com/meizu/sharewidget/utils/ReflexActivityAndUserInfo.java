package com.meizu.sharewidget.utils;

import android.content.Intent;
import android.os.UserHandle;

import java.lang.reflect.Method;

/**
 * The user (main or parallel space) an intent is meant for, read through the platform's hidden
 * Intent.getContentUserHint; USER_DEFAULT is the hint of an intent that names none.
 */
public class ReflexActivityAndUserInfo {
    public static final int mUserHandle_USER_SYSTEM = 0;
    public static final int mUserHandle_USER_DEFAULT = -2;
    private static final int PER_USER_RANGE = 100000;

    public static int getIntentTargetUserId(Intent intent) {
        try {
            Method hint = Intent.class.getMethod("getContentUserHint");
            return (Integer) hint.invoke(intent);
        } catch (Exception e) {
            return mUserHandle_USER_DEFAULT;
        }
    }

    public static UserHandle getUserHandle(int userId) {
        return UserHandle.getUserHandleForUid(Math.max(userId, 0) * PER_USER_RANGE);
    }
}
