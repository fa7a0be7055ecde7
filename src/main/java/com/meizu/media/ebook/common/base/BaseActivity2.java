/*
 * Gives its activities a shared lifecycle. onCreate inflates the layout once, optionally waits on
 * a login check (with or without a network check), then installs the content, action bar and title
 * offset, sets up the views and starts loading. The screen swaps whole content views between a
 * blank placeholder, a delayed loading spinner, a network-error or empty view, and the inflated
 * content. canShowLoading and isDataLoaded record which state is current, so a spinner scheduled
 * earlier can't cover a later view. Requests made through requestSafely run on the io scheduler
 * and deliver on the main thread, and their observers are kept so onDestroy can cancel each one.
 */
package com.meizu.media.ebook.common.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.serverapi.api.HttpObserver;
import com.meizu.media.ebook.common.utils.EBookUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AlertDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public abstract class BaseActivity2 extends BaseActivity {
    protected EBEmptyView mEmptyView;
    /**
     * Inflated once in onCreate; onDataLoaded reinstalls this same view after any placeholder,
     * error or empty state.
     */
    protected View mContentView;
    @Nullable
    protected View mLoadingView;
    /**
     * Built on the first showServerErrorDialog call and reused afterwards.
     */
    AlertDialog serverErrorDialog;
    /**
     * Volatile because the delayed spinner runnable reads it. Every state that replaces the
     * spinner sets it false, so a spinner posted before that state never shows.
     */
    protected volatile boolean canShowLoading = true;
    protected volatile boolean isDataLoaded = false;
    /**
     * Read only once, in onCreate, so a subclass must set it before calling super.onCreate for it
     * to have any effect.
     */
    private boolean requestLoggedIn = false;
    /**
     * Collects every observer passed to RequestBuilder.call so that onDestroy can cancel them all.
     */
    private List<HttpObserver> httpObservers = new ArrayList<>();
    /**
     * Matters only when requestLoggedIn is true. It chooses between the login path that checks the
     * network and the one that doesn't.
     */
    private boolean networkMust = true;

    protected void setRequestLoggedIn(boolean requestLoggedIn) {
        this.requestLoggedIn = requestLoggedIn;
    }

    protected void setNetworkMust(boolean networkMust) {
        this.networkMust = networkMust;
    }

    /**
     * Inner, not static, so call can add its observer to the enclosing activity's httpObservers
     * list.
     */
    public class RequestBuilder<T>{
        Observable<T> observable;
        public RequestBuilder(Observable<T> observable){
            this.observable = observable;
        }

        public <S> void call(HttpObserver<S> observer){
            // Work is subscribed on the io scheduler and results are delivered on the main thread.
            // The raw Observer cast is needed because the observer's type S is not tied to the
            // observable's T.
            observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((io.reactivex.Observer) observer);
            httpObservers.add(observer);
        }
    }

    /**
     * Only wraps the observable; nothing is subscribed until call is invoked on the returned
     * builder.
     */
    protected <T>RequestBuilder<T> requestSafely(Observable<T> observable){
        return new RequestBuilder<T>(observable);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent so the same view can be passed to setContentView again later.
        // ButterKnife binds against it before it is attached, so bound fields exist even while the
        // login check is still pending.
        mContentView = LayoutInflater.from(this).inflate(getLayoutRes(), null, false);
        ButterKnife.bind(this, mContentView);

        // Three cases: login plus network check, login without network check, or no login, which
        // starts at once. In the first two cases startInternal runs only when the helper invokes
        // the Runnable.
        if (requestLoggedIn && networkMust) {
            requestAutheticatedAction(new Runnable() {
                @Override
                public void run() {
                    startInternal();
                }
            });
        } else if (requestLoggedIn && !networkMust){
            requsetAutheticatedActionWithoutCheckNetwork(new Runnable() {
                @Override
                public void run() {
                    startInternal();
                }
            });
        }else {
            startInternal();
        }
    }

    /**
     * The content is attached first because initTitle finds the root view through findViewById.
     * onLoadData runs last and immediately swaps the content for the blank placeholder and
     * schedules the spinner.
     */
    private void startInternal() {
        setContentView(mContentView);
        setupActionBar();
        initTitle();
        initViews();
        onLoadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels every request started through RequestBuilder.call, including those that have
        // already finished.
        for (HttpObserver httpObserver : httpObservers){
            httpObserver.cancel();
        }
    }

    protected void initViews() {

    }

    @LayoutRes
    public abstract int getLayoutRes();

    @IdRes
    public abstract int getRootViewId();

    /**
     * Also reached from the retry listener, so a retry re-enters the loading state with both flags
     * reset.
     */
    protected void onLoadData() {
        canShowLoading = true;
        isDataLoaded = false;
        showLoading();
    }

    /**
     * Attached to the error view by showNetworkError. With no network it opens the system Settings
     * screen in a new task; otherwise it reloads through onLoadData.
     */
    private View.OnClickListener networkRetryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } else {
                onLoadData();
            }
        }
    };

    /**
     * Clearing canShowLoading before swapping in the content stops a still-pending spinner
     * runnable from replacing it.
     */
    protected void onDataLoaded() {
        canShowLoading = false;
        isDataLoaded = true;
        setContentView(mContentView);
    }

    /**
     * Without network it shows the error view and the runnable never runs. Otherwise it goes to
     * the two-argument login helper with false.
     */
    public void runAuthenticatedAction(Runnable runnable) {
        if (!isNetworkAvailable()) {
            showNetworkError();
        } else {
            requestAutheticatedAction(runnable, false);
        }
    }

    /**
     * No-op hook; onAppNetworkChanged calls it on every network change.
     */
    protected void onNetworkAvailable(final boolean isAvailable) {

    }

    @Override
    protected void startWithNetworkPermission() {

    }

    @Override
    public void onAppNetworkChanged(NetworkManager.NetworkType networkType) {
        // The retry listener that showNetworkError attached stays across network changes, so the
        // error view can still reload.
        if (networkType == NetworkManager.NetworkType.NONE) {
            // NONE is the only type reported as unavailable; any other type counts as available.
            onNetworkAvailable(false);
        } else {
            onNetworkAvailable(true);
        }
    }

    @Override
    protected void stopWithNetworkPermission() {

    }

    @Override
    protected void createWithNetworkPermission(Bundle savedInstanceState, boolean hasNetwork) {

    }

    /**
     * A blank View replaces the screen at once, and the spinner appears only if loading lasts
     * longer than the delay.
     */
    public void showLoading() {
        setContentView(new View(this));
        // Show progress after a while
        if (mLoadingView == null) {
            mLoadingView = LayoutInflater.from(this).inflate(R.layout.loading_progress_layout, null, false);
        }
        // Example: if onDataLoaded runs 200 ms after this, canShowLoading is false when the
        // runnable fires at 500 ms, so the content stays and the spinner never appears.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (canShowLoading) {
                    setContentView(mLoadingView);
                }
            }
        }, 500);
    }

    /**
     * The whole empty view acts as the retry target. canShowLoading is cleared so a pending
     * spinner can't replace this error.
     */
    public void showNetworkError() {
        if (mEmptyView == null) {
            mEmptyView = new EBEmptyView(this);
        }

        mEmptyView.showEBookStyle();
        mEmptyView.setOnClickListener(networkRetryListener);
        canShowLoading = false;
        mEmptyView.showNetworkError(getNetworkManager().getNetworkType());
        setContentView(mEmptyView);
    }

    /**
     * Uses the same lazily created view as showNetworkError, restyled with an image, a line
     * setting and the given message.
     */
    public void showEmpty(String message) {
        canShowLoading = false;

        if (mEmptyView == null) {
            mEmptyView = new EBEmptyView(this);
        }

        mEmptyView.showEBookStyle();
        mEmptyView.setInfoPic(getResources().getDrawable(R.drawable.none_book));
        mEmptyView.showLine(false, getResources().getColor(R.color.text_color_black_40));
        mEmptyView.setMessage(message, getResources().getColor(R.color.text_color_black_40));
        setContentView(mEmptyView);
    }

    public void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        // The null check covers a theme that has no action bar, in which case nothing is
        // configured.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setActionBarFitStatusBar(true);
            actionBar.setTitle("");
            actionBar.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void initTitle() {
        ViewGroup rootView = (ViewGroup) findViewById(getRootViewId());
        // The cast requires the root view's parent to be a FrameLayout; any other parent type
        // throws ClassCastException. The top margin is set to getFakeTitleHeight.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)rootView.getLayoutParams();
        params.topMargin = EBookUtils.getFakeTitleHeight(this);
    }

    /**
     * Returns true after showing the notice when there is no network, and false otherwise.
     */
    protected boolean checkAndShowNotNetworkDialog(){
        if (getNetworkManager().getNetworkType() == NetworkManager.NetworkType.NONE) {
            EBookUtils.showNetworkNotAvailable(this);
            return true;
        }
        return false;
    }

    protected void showServerErrorDialog(){
        if (serverErrorDialog == null) {
            serverErrorDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.server_exception)
                    .setPositiveButton(R.string.ok,null)
                    .create();
            // Only the OK button closes it, since touching outside is disabled. Passing a null
            // listener means the button just dismisses the dialog.
            serverErrorDialog.setCanceledOnTouchOutside(false);
        }

        // An error reported while the dialog is already open reuses it instead of stacking a
        // second dialog.
        if (serverErrorDialog.isShowing()){
            return;
        }

        serverErrorDialog.show();
    }
}
