/*
 * Holds the process-wide state of the comment SDK in one lazily created instance: host application
 * and context, account listener, page config, listener registry and cached script text. init
 * stores the application and context, which later calls rely on, and starts a remote config lookup
 * that can replace the user center address. The open methods pack business type, subtype, id,
 * source and optional extras into a nested Bundle and start the comment, sub-comment or publish
 * activity, or pass the request to a host callback when the config allows it. Listeners are
 * grouped under tag keys, and requestCommentCount and getJs fetch through DataRepository and
 * report back through callbacks.
 */
package com.meizu.media.comment;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meizu.creator.commons.SDKEngine;
import com.meizu.creator.commons.extend.module.navigator.NavigatorActivity;
import com.meizu.creator.commons.utils.CheckUpdate;
import com.meizu.media.comment.data.DataCallback;
import com.meizu.media.comment.data.DataRepository;
import com.meizu.media.comment.entity.CommonEntity;
import com.meizu.media.comment.model.CommentActivity;
import com.meizu.media.comment.model.PublishCommentActivity;
import com.meizu.media.comment.model.SubCommentActivity;
import com.meizu.media.comment.util.BundleUtils;
import com.meizu.media.comment.util.CommentSDKWeeXImageAdapter;
import com.meizu.media.comment.util.DLog;
import com.meizu.media.comment.util.EventUtil;
import com.meizu.media.comment.util.JsDataUtils;
import com.meizu.statsapp.v3.InitConfig;
import com.meizu.statsapp.v3.PkgType;
import com.meizu.statsapp.v3.UsageStatsProxy3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * commentSdk和交互的管理类
 */
public class CommentManager {
    private static final String TAG = "CommentManager";

    /**
     * Null until setUserCenterUrl runs, which updateListener does when the remote config returns a
     * non-empty value; while it is empty, getUserCenterUrl returns the built-in default address.
     */
    private String userCenterUrl;
    /**
     * Script text cached by the first successful requestJs in loadJs; while it is null or empty,
     * every getJs call sends a new request.
     */
    private String js;

    /**
     * Starts as a default CommentConfig so getters such as isNightMode work before init; init
     * replaces it, using a fresh default if it is given null.
     */
    private CommentConfig config = new CommentConfig();

    /**
     * Guards setupWeeX so that SDKEngine.initialize runs only on the first call made on this
     * instance.
     */
    private boolean weeXInitialized;

    /**
     * Receives the "homepage" value requested by updateWeeXUrl; null or empty values are ignored,
     * so the previous or default user center address stays in effect.
     */
    private CheckUpdate.LoadListener updateListener = new CheckUpdate.LoadListener() {
        @Override
        public void onValue(String value) {
            if (!TextUtils.isEmpty(value)) {
                CommentManager.getInstance().setUserCenterUrl(value);
                Log.d(TAG, "comment sdk update address=" + value);
            }
        }
    };

    /**
     * Passed to SDKEngine.initialize in setupWeeX, so init or updateApplication must run before
     * setupWeeX.
     */
    private Application application;

    /**
     * Application context that initCheckUpdate uses; set only by init and updateApplication.
     */
    private Context context;
    /**
     * Null before init; init sets it to the host listener or, if given null, to a
     * DefaultAccountListener.
     */
    private AccountInfoListener accountListener;

    /**
     * Private key under which every listener registered with a null tag is stored, so all untagged
     * listeners share one list that no caller-supplied tag can match.
     */
    private Object lock = new Object();
    /**
     * Maps each tag to its listener list; add and remove lock on this map object, and each list is
     * itself a synchronizedList.
     */
    private Map<Object, List<CommentListener>> commentListeners = new HashMap<Object, List<CommentListener>>();

    /**
     * Host-supplied; only stored here and returned by the getter, and null until set.
     */
    private CommentPluginListener commentPluginListener;
    /**
     * Used by switchNightMode to inject script into a web page; null until the host sets it.
     */
    private JsHelperInfoListener jsHelperListener;

    private JsExtendListener jsExtendListener;

    /**
     * Only stored and returned; nothing else in this class reads it.
     */
    private String webAdId;

    //进入用户中心的回调,默认为null
    private OpenUserCenterCallback openUserCenterCallback = null;

    //打开评论详情的回调,默认为null
    private OpenSubCommentCallback openSubCommentCallback = null;

    /**
     * Private, so the Holder instance is the only one.
     */
    private CommentManager() {

    }

    /**
     * Holder idiom: the JVM creates INSTANCE when Holder is first loaded, on the first getInstance
     * call, and class initialization makes that creation thread-safe.
     */
    static class Holder {
        private static final CommentManager INSTANCE = new CommentManager();

    }

    public static CommentManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 初始化评论SDK，未初始化统计时同时初始化统计
     *
     * @param application     Application上下文
     * @param commentConfig   评论SDK的配置信息
     * @param accountListener 账户信息查询监听
     */
    public void init(Application application, CommentConfig commentConfig, AccountInfoListener accountListener) {
        // Passes a null proxy so the four-argument init leaves statistics alone, then creates a
        // statistics instance only if EventUtil has none, so a proxy the host set earlier is kept.
        init(application, commentConfig, accountListener, null);
        //初始化埋点
        if (EventUtil.getUsageStatsProxy3() == null) {
            EventUtil.init(application, PkgType.APP, new InitConfig().setReportLocation(true));
        }
    }

    /**
     * 初始化评论SDK
     *
     * @param application     Application上下文
     * @param commentConfig   评论SDK的配置信息
     * @param accountListener 账户信息查询监听
     * @param usageStatsProxy 统计proxy
     */
    public void init(Application application, CommentConfig commentConfig, AccountInfoListener accountListener, UsageStatsProxy3 usageStatsProxy) {
        // Start time for the setup duration that is logged at the end.
        long oldTime = System.currentTimeMillis();
        this.application = application;
        this.context = application.getApplicationContext();
        // DefaultAccountListener reports uid 0 and null name, icon and token, so later code never
        // has to null-check accountListener after init.
        this.accountListener = accountListener == null ? new DefaultAccountListener() : accountListener;
        this.config = commentConfig == null ? new CommentConfig() : commentConfig;
        //初始化统计代理
        if (usageStatsProxy != null) {
            // A null proxy leaves any proxy already held by EventUtil in place.
            EventUtil.setUsageStatsProxy3(usageStatsProxy);
        }
        // Initializes CheckUpdate if needed and requests the "homepage" value, which reaches
        // updateListener and may overwrite userCenterUrl.
        updateWeeXUrl();
        Log.d(TAG, "CommentSDK SetupTime=" + (System.currentTimeMillis() - oldTime));
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * 更换宿主的Application对象
     */
    public void updateApplication(Application application) {
        // Unlike init, this keeps the current config and listener; it creates a default account
        // listener only when none has been set, for example when it is called before init.
        this.application = application;
        this.context = application.getApplicationContext();
        if (null == accountListener) {
            accountListener = new DefaultAccountListener();
        }
    }

    public AccountInfoListener getAccountInfoListener() {
        return accountListener;
    }

    /**
     * 打开一个完整的评论列表UI模块
     *
     * @param activity           提供评论者的上下文模块，用于拉起Activity
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param commentPageConfig      UI显示设置项
     * @param subCommentPageConfig   评论的子评论详情页UI设置项
     */
    public void openCommentsActivity(Activity activity, int businessType, int businessSubType, String businessId, PageConfig commentPageConfig, PageConfig subCommentPageConfig) {
        // Uses businessType as the event source when the caller gives none.
        this.openCommentsActivity(activity, businessType, businessSubType, businessId, businessType, commentPageConfig, subCommentPageConfig);
    }

    /**
     * 打开一个完整的评论列表UI模块
     *
     * @param activity           提供评论者的上下文模块，用于拉起Activity
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param source             事件来源
     * @param commentPageConfig      UI显示设置项
     * @param subCommentPageConfig   评论的子评论详情页UI设置项
     */
    public void openCommentsActivity(Activity activity, int businessType, int businessSubType, String businessId, int source, PageConfig commentPageConfig, PageConfig subCommentPageConfig) {
        // Passes null extras, so the launched activity receives no "extra_comment" entry.
        this.openCommentsActivity(activity, businessType, businessSubType, businessId, source, null, commentPageConfig, subCommentPageConfig);
    }

    /**
     * 打开一个完整的评论列表UI模块
     *
     * @param activity           提供评论者的上下文模块，用于拉起Activity
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param source             事件来源
     * @param extraCommentBundle 扩展数据
     * @param commentPageConfig      UI显示设置项
     * @param subCommentPageConfig   评论的子评论详情页UI设置项
     */
    public void openCommentsActivity(Activity activity, int businessType, int businessSubType, String businessId, int source, Bundle extraCommentBundle, PageConfig commentPageConfig, PageConfig subCommentPageConfig) {
        // All arguments travel as one Bundle under the intent extra "comment_bundle"; both page
        // configs are stored as Parcelables and may be null.
        final Bundle args = new Bundle();
        args.putInt("business_type", businessType);
        args.putInt("business_subtype", businessSubType);
        args.putString("business_id", businessId);
        args.putInt("source", source);
        args.putParcelable("comment_page_config", commentPageConfig);
        args.putParcelable("sub_comment_page_config", subCommentPageConfig);
        // Null or empty extras are left out completely, so the receiver finds no "extra_comment"
        // key at all rather than an empty bundle.
        if (null != extraCommentBundle && extraCommentBundle.size() > 0) {
            args.putBundle("extra_comment", extraCommentBundle);
        }
        Intent intent = new Intent(activity, CommentActivity.class);
        intent.putExtra("comment_bundle", args);
        // REORDER_TO_FRONT brings an instance of the activity that is already in the task to the
        // front instead of stacking another copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);

    }

    /**
     * 展示子评论详情页
     *
     * @param activity           提供评论者的上下文模块，用于拉起Activity
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param id                 评论id
     * @param subCommentPageConfig   评论的子评论详情页UI设置项
     */
    public void openSubCommentsActivity(Activity activity, int businessType, int businessSubType, String businessId, long id, PageConfig subCommentPageConfig) {
        // Uses businessType as the source when the caller gives none.
        this.openSubCommentsActivity(activity, businessType, businessSubType, businessId, id, businessType, subCommentPageConfig);
    }

    /**
     * 展示子评论详情页
     *
     * @param activity           提供评论者的上下文模块，用于拉起Activity
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param id                 评论id
     * @param source             事件来源
     * @param subCommentPageConfig   评论的子评论详情页UI设置项
     */
    public void openSubCommentsActivity(Activity activity, int businessType, int businessSubType, String businessId, long id,
                                        int source, PageConfig subCommentPageConfig) {
        this.openSubCommentsActivity(activity, businessType, businessSubType, businessId, id, source, null, subCommentPageConfig);
    }

    /**
     * 展示子评论详情页
     *
     * @param activity           提供评论者的上下文模块，用于拉起Activity
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param id                 评论id
     * @param source             事件来源
     * @param extraCommentBundle 扩展数据
     * @param subCommentPageConfig   评论的子评论详情页UI设置项
     */
    public void openSubCommentsActivity(Activity activity, int businessType, int businessSubType, String businessId, long id,
                                        int source, Bundle extraCommentBundle, PageConfig subCommentPageConfig) {
        // The host callback takes over only when the config enables custom opening and a callback
        // is set; otherwise the built-in activity opens. The callback gets the extras unfiltered,
        // including an empty bundle.
        if (null != config && config.isCustomOpenSubCommentActivity() && null != openSubCommentCallback) {
            openSubCommentCallback.openSubComment(activity, businessType, businessSubType, businessId, id, source, extraCommentBundle, subCommentPageConfig);
            return;
        }
        final Bundle args = new Bundle();
        args.putInt("business_type", businessType);
        args.putInt("business_subtype", businessSubType);
        args.putString("business_id", businessId);
        // Unlike the comment list, this carries the comment id under "id" and has only the
        // sub-comment page config.
        args.putLong("id", id);
        args.putInt("source", source);
        args.putParcelable("sub_comment_page_config", subCommentPageConfig);
        if (null != extraCommentBundle && extraCommentBundle.size() > 0) {
            args.putBundle("extra_comment", extraCommentBundle);
        }
        Intent intent = new Intent(activity, SubCommentActivity.class);
        // Uses its own extra key, "sub_comment_bundle", instead of "comment_bundle".
        intent.putExtra("sub_comment_bundle", args);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * 打开发表评论页面
     *
     * @param activity           提供评论者的上下文模块，用于拉起Activity
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param materialId         评论的物料id
     */
    public void openPublishCommentActivity(Activity activity, int businessType, int businessSubType, String businessId, long materialId) {
        // Fills in businessType as the source and a null title.
        openPublishCommentActivity(activity, businessType, businessSubType, businessId, materialId, businessType, null);
    }

    /**
     * 打开发表评论页面
     *
     * @param activity           提供评论者的上下文模块，用于拉起Activity
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param materialId         评论的物料id
     * @param source             事件来源
     * @param publishCommentTitle 评论标题
     */
    public void openPublishCommentActivity(Activity activity, int businessType, int businessSubType, String businessId, long materialId, int source, String publishCommentTitle) {
        openPublishCommentActivity(activity, businessType, businessSubType, businessId, materialId, source, publishCommentTitle, null);
    }

    /**
     * 打开发表评论页面
     *
     * @param activity           提供评论者的上下文模块，用于拉起Activity
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param materialId         评论的物料id
     * @param source             事件来源
     * @param publishCommentTitle 评论标题
     * @param extraCommentBundle 扩展数据
     */
    public void openPublishCommentActivity(Activity activity, int businessType, int businessSubType, String businessId, long materialId, int source,
                                           String publishCommentTitle, Bundle extraCommentBundle) {
        final Bundle args = new Bundle();
        args.putInt("business_type", businessType);
        args.putInt("business_subtype", businessSubType);
        args.putString("business_id", businessId);
        // Stored under the key "materiel_id"; a reader must use that exact spelling.
        args.putLong("materiel_id", materialId);
        args.putInt("source", source);
        // A null title is stored as a null String entry.
        args.putString("publish_title", publishCommentTitle);
        if (null != extraCommentBundle && extraCommentBundle.size() > 0) {
            args.putBundle("extra_comment", extraCommentBundle);
        }
        Intent intent = new Intent(activity, PublishCommentActivity.class);
        intent.putExtra("publish_comment_bundle", args);
        // No intent flags are added, so how a repeated call behaves depends on the activity's
        // declared launch mode.
        activity.startActivity(intent);
    }

    /**
     * 按照统一方式创建拉起commentActivity的链接，用于拉起别进程的评论
     *
     * @param businessType    所属应用业务
     * @param businessSubType 应用业务下的子分类
     * @param businessId      业务id
     * @param source          事务来源
     */
    public String createCommentActivityUri(int businessType, int businessSubType, String businessId, int source) {
        // No extras, so the URI gets no "extra_comment" parameter.
        return createCommentActivityUri(businessType, businessSubType, businessId, source, null);
    }

    /**
     * 按照统一方式创建拉起commentActivity的链接，用于拉起别进程的评论
     *
     * @param businessType       所属应用业务
     * @param businessSubType    应用业务下的子分类
     * @param businessId         业务id
     * @param source             事务来源
     * @param extraCommentBundle 扩展数据
     */
    public String createCommentActivityUri(int businessType, int businessSubType, String businessId, int source, Bundle extraCommentBundle) {
        // Uri.Builder percent-encodes each value; for example, type 3, subtype 0, id "42" and
        // source 3 give the query business_type=3&business_subtype=0&business_id=42&source=3 after
        // the fixed scheme, authority and "comment" path.
        final Uri.Builder builder = new Uri.Builder();
        builder
                .scheme("mzcommentsdk")
                .authority("com.meizu.media.comment")
                .path("comment")
                .appendQueryParameter("business_type", String.valueOf(businessType))
                .appendQueryParameter("business_subtype", String.valueOf(businessSubType))
                .appendQueryParameter("business_id", businessId)
                .appendQueryParameter("source", String.valueOf(source));

        // All extras are packed into one JSON string parameter; when parse2Json returns null, the
        // parameter is left out.
        final JSONObject jsonObject = BundleUtils.parse2Json(extraCommentBundle);
        if (jsonObject != null) {
            builder.appendQueryParameter("extra_comment", jsonObject.toString());
        }
        return builder.toString();
    }

    /**
     * Gets the total count, or 0 when the request fails or the response holds no total.
     */
    public interface CommentCountCallback {
        void onCommentCount(int count);
    }

    /**
     * 请求评论数量
     *
     * @param businessType    所属应用业务
     * @param businessSubType 应用业务下的子分类
     * @param businessId      业务id
     * @param callback        评论数量结果回调
     */
    public DataCall requestCommentCount(int businessType, int businessSubType, String businessId, final CommentCountCallback callback) {
        // Returns the DataCall that wraps the request so the caller can cancel it; a cancelled or
        // failed request reaches the callback through onError or not at all, as DataRepository
        // decides.
        return DataRepository.getInstance().requestCommentCount(businessType, businessSubType, businessId, 0, new DataCallback<CommonEntity>() {
            @Override
            public void onSuccess(CommonEntity object, int code) {
                final CommonEntity value = object;
                final int result;
                // The total is used only with code 200 and a non-null entity and inner value; any
                // other success response, and every error below, reports 0, so a count of 0 cannot
                // be told apart from a failure.
                if (code == 200 && null != value && null != value.value) {
                    result = value.value.total;
                } else {
                    result = 0;
                }
                if (null != callback) {
                    callback.onCommentCount(result);
                }
            }

            @Override
            public void onError(int code) {
                if (null != callback) {
                    callback.onCommentCount(0);
                }
            }
        });

    }

    /**
     * 注册相关消息监听
     *
     * @param listener 消息监听回调
     */
    public boolean addCommentListener(CommentListener listener) {
        return addCommentListener(null, listener);
    }

    /**
     * 注册相关消息监听
     *
     * @param tag      注册监听的key（比如宿主可以传自己消息类的hashCode）
     * @param listener 消息监听回调
     */
    public boolean addCommentListener(Object tag, CommentListener listener) {
        // The whole check-and-add runs under the map lock, so two threads cannot create separate
        // lists for the same tag.
        synchronized (commentListeners) {
            if (tag == null) {
                tag = lock;
            }
            if (!commentListeners.containsKey(tag)) {
                // Lists are created on first use and are never taken out of the map, even when
                // emptied.
                List<CommentListener> listeners = Collections.synchronizedList(new ArrayList<CommentListener>());
                commentListeners.put(tag, listeners);
            }
            List<CommentListener> listeners = commentListeners.get(tag);
            // Duplicates are checked per tag with equals: adding the same listener twice under one
            // tag returns false the second time, while the same listener under two tags is stored
            // in both lists.
            if (listeners.contains(listener)) {
                return false;
            }
            listeners.add(listener);
        }
        return true;
    }

    /**
     * 取消相关消息监听
     *
     * @param listener 消息监听回调
     */
    public boolean removeCommentListener(CommentListener listener) {
        return removeCommentListener(null, listener);
    }

    /**
     * 取消相关消息监听
     *
     * @param tag      注册监听的key（比如宿主可以传自己消息类的hashCode）
     * @param listener 消息监听回调
     */
    public boolean removeCommentListener(Object tag, CommentListener listener) {
        // Returns true only if the listener was found in that tag's list; the tag's list stays in
        // the map even when it becomes empty.
        synchronized (commentListeners) {
            if (tag == null) {
                tag = lock;
            }
            if (commentListeners.containsKey(tag)) {
                List<CommentListener> listeners = commentListeners.get(tag);
                if (listeners != null) {
                    if (listeners.contains(listener)) {
                        listeners.remove(listener);
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * Returns the live map, not a copy; add and remove lock on this same object.
     */
    public Map<Object, List<CommentListener>> getAllCommentListeners() {
        return commentListeners;
    }

    /**
     * Reads without the map lock; returns null if nothing was ever registered under the tag, and
     * an empty list if every listener was removed.
     */
    public List<CommentListener> getCommentListeners(Object tag) {
        if (null == tag) {
            tag = lock;
        }
        return commentListeners.get(tag);
    }

    /**
     * 切换夜间模式，并通知WEB页面
     */
    public void switchNightMode(boolean isNight) {
        // The config is updated first so that isNightMode reflects the change; without a JS helper
        // the change is only recorded in the config.
        config.setNightMode(isNight);
        if (null != jsHelperListener) {
            jsHelperListener.onInsertJsToWebView(JsDataUtils.buildCommentNightModeSwitchJs(isNight));
        }
    }

    /**
     * 设置评论插件监听器
     */
    public void setCommentPluginListener(CommentPluginListener commentPluginListener) {
        this.commentPluginListener = commentPluginListener;
    }

    public CommentPluginListener getCommentPluginListener() {
        return commentPluginListener;
    }

    /**
     * 设置是否允许打开用户中心
     */
    public void setCanOpenUserCenterActivity(boolean isCanOpenUserCenter) {
        config.setCanOpenUserCenterActivity(isCanOpenUserCenter);
    }

    /**
     * 获取是否允许打开用户中心
     */
    public boolean isCanOpenUserCenterActivity() {
        return config.isCanOpenUserCenterActivity();
    }

    /**
     * 通知用户token错误了
     *
     * @param isUpdateToken 是否是更新Token错误
     */
    public void noticeTokenError(boolean isUpdateToken) {
        // Before init and updateApplication the listener is null, so the call is skipped; the
        // default listener ignores it.
        if (accountListener != null) {
            accountListener.onTokenError(isUpdateToken);
        }
    }

    public void setJsHelperListener(JsHelperInfoListener listener) {
        this.jsHelperListener = listener;
    }

    public JsHelperInfoListener getJsHelperListener() {
        return jsHelperListener;
    }

    public void setJsExtendListener(JsExtendListener jsExtendListener) {
        this.jsExtendListener = jsExtendListener;
    }

    public JsExtendListener getJsExtendListener() {
        return jsExtendListener;
    }

    public void setWebAdId(String adId) {
        this.webAdId = adId;
    }

    public String getWebAdId() {
        return webAdId;
    }

    /**
     * 获取js代码，已加载过时直接返回缓存
     */
    public void getJs(final GetJsCallback getJsCallback) {
        // Goes through loadJs, which returns the cached script or fetches it.
        loadJs(getJsCallback);
    }

    public int getThemeColor() {
        return config.getThemeColor();
    }

    public int getThemeColorDay() {
        return config.getThemeColorDay();
    }

    public int getInputViewMaxCount() {
        return config.getInputMaxCount();
    }

    public boolean isNightMode() {
        return config.isNightMode();
    }

    private void loadJs(final GetJsCallback getJsCallback) {
        if (DLog.LOGED) {
            DLog.d(TAG, "requestJs");
        }
        // isEmpty treats null and "" alike, so a failed or empty response leaves nothing cached
        // and the next call requests again; calls made before the first response each send their
        // own request.
        if (TextUtils.isEmpty(js)) {
            DataRepository.getInstance().requestJs(new DataCallback<String>() {

                @Override
                public void onSuccess(String object, int code) {
                    // Caches whatever the request returns and passes the same value to this call's
                    // callback.
                    js = object;
                    if (null != getJsCallback) {
                        getJsCallback.onSuccess(js);
                    }
                }

                @Override
                public void onError(int code) {
                    if (null != getJsCallback) {
                        getJsCallback.onFail(code);
                    }
                }
            });
        } else if (null != getJsCallback) {
            getJsCallback.onSuccess(js);
        }
    }

    /**
     * 获取用户中心的入口地址
     */
    public String getUserCenterUrl() {
        // Falls back to the built-in default address whenever no non-empty URL has been set.
        if (!TextUtils.isEmpty(this.userCenterUrl)) {
            return this.userCenterUrl;
        } else {
            return "https://mp.mzres.com/resources/mp/dist/homepage.js";
        }
    }

    /**
     * 设置用户中心的入口地址
     */
    public void setUserCenterUrl(String url) {
        userCenterUrl = url;
    }

    /**
     * 初始化WEEX，只初始化一次
     */
    public void setupWeeX() {
        if (!weeXInitialized) {
            CommentSDKWeeXImageAdapter commentSDKWeeXImageAdapter = new CommentSDKWeeXImageAdapter();
            // Fully qualified because the statistics InitConfig is the one imported.
            com.taobao.weex.InitConfig config =
                    new com.taobao.weex.InitConfig.Builder().setImgAdapter(commentSDKWeeXImageAdapter).build();
            // Relies on the application field set by init or updateApplication.
            SDKEngine.initialize(application, config);
            // Set only after initialize returns, so if initialize throws, a later call retries.
            weeXInitialized = true;
        }
    }

    private void initCheckUpdate() {
        // Initializes CheckUpdate only when there is no instance or it is not yet initialized, so
        // repeated updateWeeXUrl calls reuse the existing one.
        if (CheckUpdate.getInstance() == null || !CheckUpdate.getInstance().isInit()) {
            CheckUpdate.init(context, "https://mp.meizu.com/api/weexconfig");
        }
    }

    /**
     * 更新WEEX地址
     */
    public void updateWeeXUrl() {
        initCheckUpdate();
        if (CheckUpdate.getInstance() != null) {
            // If CheckUpdate is still null after initialization, the lookup is skipped and the
            // current user center URL stays.
            CheckUpdate.getInstance().getString("homepage", updateListener);
        }
    }

    /**
     * 拉起用户中心页面
     */
    public void openUserCenterActivity(Activity activity, long meizuId, String name, int businessType, int businessSubType) {
        // Checked before the custom callback, so turning the flag off blocks both the callback and
        // the built-in page.
        if (!config.isCanOpenUserCenterActivity()) {
            if (DLog.LOGED) {
                DLog.d(TAG, "openUserCenterActivity isCanOpenUserCenterActivity false");
            }
            return;
        }

        // 如果打开入口非默认，通过callback处理
        if (null != config && config.getCustomOpenUserCenter() && null != openUserCenterCallback) {
            openUserCenterCallback.openUserCenter(activity, meizuId, name, businessType, businessSubType);
            return;
        }
        try {
            final String url = CommentManager.getInstance().getUserCenterUrl();
            final Uri.Builder builder = new Uri.Builder();
            // Each appendQueryParameter mutates the same builder, and toString rebuilds the full
            // string. For example, id 1001, day mode, type 3 and subtype 0 end with
            // "?userId=1001&wxversion=1.0&bsType=3", and bsSubType is left out because only
            // positive values are appended.
            String finalUrl = builder.encodedPath(url)
                    .appendQueryParameter("userId", String.valueOf(meizuId))
                    .appendQueryParameter("wxversion", "1.0")
                    .toString();
            if (CommentManager.getInstance().isNightMode()) {
                finalUrl = builder.appendQueryParameter("theme", "dark").toString();
            }
            if (businessType > 0) {
                finalUrl = builder.appendQueryParameter("bsType", String.valueOf(businessType)).toString();
            }
            if (businessSubType > 0) {
                finalUrl = builder.appendQueryParameter("bsSubType", String.valueOf(businessSubType)).toString();
            }
            // The nickname is added by string concatenation after the builder is finished; "&" is
            // the right separator because userId is always present, and Uri.encode escapes the
            // name.
            finalUrl = finalUrl + "&nickname=" + Uri.encode(name);

            // Launch data for NavigatorActivity: the page URL, the caller's package as target and
            // a theme object, passed as one JSON string under "extra_launcher_app_data".
            com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
            params.put("url", finalUrl);
            params.put("target", activity.getPackageName());
            com.alibaba.fastjson.JSONObject theme = new com.alibaba.fastjson.JSONObject();
            theme.put("immersion", true);
            // The background color is added only in night mode; "immersion" is always true.
            if (CommentManager.getInstance().isNightMode()) {
                theme.put("backgroundColor", "#201f26");
            }
            params.put("theme", theme);
            Intent intent = new Intent(activity, NavigatorActivity.class);
            intent.putExtra("extra_launcher_app_data", params.toJSONString());
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置点击跳转用户信息打开方式的回调，如不设置回调，默认通过NavigatorActivity打开
     */
    public void setOpenUserCenterCallback(OpenUserCenterCallback openUserCenterCallback){
        this.openUserCenterCallback = openUserCenterCallback;
    }

    /**
     * 设置点击跳转子评论信息打开方式的回调，如不设置回调，默认通过本地sdk方式打开
     */
    public void setOpenSubCommentCallback(OpenSubCommentCallback openSubCommentCallback){
        this.openSubCommentCallback = openSubCommentCallback;
    }

    /**
     * Account with no user: uid 0, null name, icon and token, and token errors are ignored.
     */
    class DefaultAccountListener implements AccountInfoListener {
        private DefaultAccountListener() {
        }

        @Override
        public long getUid() {
            return 0;
        }

        @Override
        public String getName() {
            return null;
        }

        @Override
        public String getIcon() {
            return null;
        }

        @Override
        public String getToken() {
            return null;
        }

        @Override
        public void onTokenError(boolean isTokenError) {
        }
    }
}
