/*
 * Hosts one Weex page, chosen by the page-type argument, and renders it only once several
 * conditions are all met. onCreateView builds the container and SDK instance. startRender marks
 * rendering as allowed, and reloadDataInNeed first fetches the page addresses through
 * WeexInitObserverable when they are not known. render loads the URL built for the page type,
 * onViewCreated attaches the resulting view, and onRenderSuccess and onException record the
 * outcome and show the empty view on failure. Activity lifecycle events are forwarded to the SDK
 * instance.
 */
package com.meizu.media.ebook.bookstore.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.meizu.creator.commons.extend.module.navigator.IRenderListener;
import com.meizu.creator.commons.extend.module.navigator.SDKInstance;
import com.meizu.media.ebook.bookstore.R;
import com.meizu.media.ebook.common.base.fragment.BaseFragment;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.router.RouterConstant;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;

import flyme.support.v7.app.ActionBar;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WeexFragment extends BaseFragment implements IRenderListener {
    public static final String TITLE = "weex_fragment_title";
    public static final String URL = "weex_fragment_url";
    private View emptyView;
    private ViewGroup container;
    private SDKInstance instance;
    /**
     * Starts true for every page type but comment reply, which waits for setUserVisibleHint.
     */
    private boolean visible;
    private boolean renderStarted;
    /**
     * Set on render success and cleared on exception; it blocks a second render and decides
     * whether the empty view comes back after a retry.
     */
    private boolean rendered;
    /**
     * Set in onDestroy so that late callbacks, such as the async URL fetch, no longer render.
     */
    private boolean destroyed;
    private int pageType;

    public static final int PAGE_TYPE_COMMENT_REPLY = 0;
    public static final int PAGE_TYPE_COMMENT_DETAIL = 1;
    public static final int PAGE_TYPE_MY_COMMENT_LIST = 2;
    public static final int PAGE_TYPE_MY_PRAISE = 3;
    public static final String PARAM_PAGE_TYPE = "page_type";
    public static final String PARAM_COMMENT_ID = "comment_id";
    public static final String PARAM_MATERIAL_ID = "material_id";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set; a missing page type means comment reply.
        pageType = getArguments().getInt(PARAM_PAGE_TYPE, PAGE_TYPE_COMMENT_REPLY);
        if (pageType == PAGE_TYPE_COMMENT_DETAIL || pageType == PAGE_TYPE_MY_COMMENT_LIST
                || pageType == PAGE_TYPE_MY_PRAISE) {
            visible = true;
        }
    }

    /**
     * Called from several callbacks, each of which makes one condition true; only the last of them
     * actually renders. For example, a reply page renders only after it is both visible and
     * started, in either order.
     */
    public void render() {
        if (rendered || !visible || container == null || !renderStarted || destroyed) return;
        Map<String, String> options = new HashMap<>();
        String url = onNetworkRecovered();
        options.put("bundleUrl", url);
        if (!TextUtils.isEmpty(url)) {
            try {
                // Failures are only logged, and the empty view is shown by onException, not here.
                instance.renderByUrl(url, null, null, WXRenderStrategy.APPEND_ASYNC);
            } catch (Exception e) {
                LogUtils.d("renderByUrl Failed! url: " + url);
            }
        } else {
            LogUtils.e("url is empty");
        }
    }

    /**
     * Builds the page address for the page type from the URLs held in Constant. For comment
     * detail, the two ids go into a JSON object under refId and materielId and are appended as the
     * params query value; a missing id reads as 0. Any other type yields an empty string, which
     * render logs and skips.
     */
    private String onNetworkRecovered() {
        switch (pageType) {
            case PAGE_TYPE_COMMENT_REPLY:
                return Constant.WEEX_URL_MY_MESSAGE + Constant.WEEX_EBOOK_BUSINESS_SUFFIX + "?topoffset=137.5";
            case PAGE_TYPE_COMMENT_DETAIL:
                JSONObject params = new JSONObject();
                try {
                    params.put("refId", getArguments().getLong(PARAM_COMMENT_ID));
                    params.put("materielId", getArguments().getLong(PARAM_MATERIAL_ID));
                } catch (JSONException e) {
                    LogUtils.e("", e);
                }
                return Constant.WEEX_URL_COMMENT_DETAIL + "?params=" + params.toString();
            case PAGE_TYPE_MY_COMMENT_LIST:
                return Constant.WEEX_URL_MY_COMMENT + Constant.WEEX_EBOOK_BUSINESS_SUFFIX + "?topoffset=189";
            case PAGE_TYPE_MY_PRAISE:
                return Constant.WEEX_URL_PRAISE_LIST;
            default:
                return "";
        }
    }

    @Override
    public void onEmptyViewClick() {
        if (emptyView != null) {
            // Hides the empty view right away. If the page has still not rendered 100 ms later, it
            // is shown again, while loading is retried below.
            hideView(getEmptyView(), false);
            emptyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!rendered) {
                        showEmptyView();
                    }
                }
            }, 100);
        }
        reloadDataInNeed();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing or hiding the page retries render, which returns unless every other condition
        // also holds.
        visible = isVisibleToUser;
        render();
    }

    @Override
    protected void reloadDataInNeed() {
        // URLs are fetched on an io thread and the result is handled on the main thread, because
        // render touches the views.
        if (EBookUtils.isWeexURLInavailable()) {
            Single
                    .create(new WeexInitObserverable())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            onInitResult(aBoolean);
                        }

                        public void onInitResult(Boolean result) throws Exception {
                            // A false result leaves the page unrendered, with only a warning
                            // logged.
                            if (result == true) {
                                render();
                            } else {
                                LogUtils.w("初始化失败");
                            }
                        }
                    });
        } else {
            render();
        }
    }

    @Override
    protected View getEmptyView() {
        return emptyView;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here; the fragment returns it for the framework to attach.
        this.container = (ViewGroup) inflater.inflate(R.layout.weex_fragment, container, false);
        emptyView = this.container.findViewById(android.R.id.empty);
        // Created together with the view, which is why the lifecycle forwards check it for null.
        instance = new SDKInstance(getActivity());
        instance.registerRenderListener(this);
        return this.container;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // A view can have only one parent, so it is detached before being added to the container.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (pageType == PAGE_TYPE_COMMENT_REPLY || pageType == PAGE_TYPE_MY_COMMENT_LIST) {
            // These two page types get top padding equal to the action bar plus status bar height,
            // so content starts below them.
            container.setPadding(0, EBookUtils.getActionBarHeight() + EBookUtils.getStatusHeight(getContext()), 0, 0);
        }
        container.addView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        rendered = true;
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        if (container != null) {
            // Posted to the container so showEmptyView runs on the UI thread.
            container.post(new Runnable() {
                @Override
                public void run() {
                    showEmptyView();
                }
            });
        }
        // Cleared so that a later retry may render again.
        rendered = false;
    }

    @Override
    protected void showEmptyView() {
        // mNetworkType comes from the base fragment and chooses between the no-network and error
        // views.
        if (mNetworkType == NetworkManager.NetworkType.NONE) {
            showNoNetworkView();
        } else {
            showNetworkErorView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (instance != null) {
            instance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (instance != null) {
            instance.onActivityPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (instance != null) {
            instance.onActivityStop();
        }
    }

    @Override
    public void setupActionBar(ActionBar actionBar) {
        //设置 actionbar
        if (pageType == PAGE_TYPE_COMMENT_DETAIL) {
            // The detail page has no action bar, and the resize mode makes the window shrink when
            // the keyboard opens.
            actionBar.hide();
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else if (pageType == PAGE_TYPE_MY_COMMENT_LIST) {
            actionBar.setTitle(R.string.comment_list);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setActionBarFitStatusBar(true);
        } else if (pageType == PAGE_TYPE_MY_PRAISE) {
            actionBar.setTitle(R.string.praise_fragment_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setActionBarFitStatusBar(true);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after the base class call; instance is then told the activity is being destroyed.
        destroyed = true;
        if (instance != null) {
            instance.onActivityDestroy();
        }

    }

    public void onBackPressed() {
        if (instance != null &&
                instance.onBackPressedEvent()) {
            return;
        }
    }

    /**
     * All three starters send the same action and differ only in the extras; a null context does
     * nothing.
     */
    public static void startWeexCommentDetailActivity(Context context, long materialId, long commentId) {
        if (context != null) {
            Intent intent = new Intent(RouterConstant.ACTION_WEEX_COMMENT_DETAIL);
            intent.putExtra(PARAM_PAGE_TYPE, PAGE_TYPE_COMMENT_DETAIL);
            intent.putExtra(PARAM_COMMENT_ID, commentId);
            intent.putExtra(PARAM_MATERIAL_ID, materialId);
            context.startActivity(intent);
        }
    }

    public static void startWeexCommentListActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(RouterConstant.ACTION_WEEX_COMMENT_DETAIL);
            intent.putExtra(PARAM_PAGE_TYPE, PAGE_TYPE_MY_COMMENT_LIST);
            context.startActivity(intent);
        }
    }

    public static void startPraiseListActivity(Context context) {
        if (context != null) {
            Intent intent = new Intent(RouterConstant.ACTION_WEEX_COMMENT_DETAIL);
            intent.putExtra(PARAM_PAGE_TYPE, PAGE_TYPE_MY_PRAISE);
            context.startActivity(intent);
        }
    }

    @Override
    public void startRender() {
        renderStarted = true;
        // Through reloadDataInNeed, so the page addresses are fetched first when none are known yet.
        reloadDataInNeed();
    }
}
