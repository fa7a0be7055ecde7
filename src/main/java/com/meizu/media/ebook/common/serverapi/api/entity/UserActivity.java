/*
 * Plain data holders: one user activity topic with its resource id list, and a wrapper holding a
 * list of activities.
 */
package com.meizu.media.ebook.common.serverapi.api.entity;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 用户活动专题对象
 */

@Keep
public class UserActivity {
    public int id;
    public int type;//活动专题类型
    public int scope;//活动专题适用范围
    public int expireTime;//剩余时间
    public List<Long> resourceIds;//资源ID列表

    public static class UserActivityList {
        public List<UserActivity> activities;//用户活动列表
    }
}
