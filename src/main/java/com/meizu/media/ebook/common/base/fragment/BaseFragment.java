/*
 * Gives ebook fragments shared lifecycle plumbing: a network listener runs from onCreate to
 * onDestroy and an authentication listener from onStart to onStop. Each network event goes through
 * onNetworkChanged, which records mNetworkType and refreshes the empty view. Each authentication
 * result is compared with the previous one to fire the login hooks. AsyncTasks started via
 * runInUILifetime are collected and cleaned in onDestroyView. Fade helpers show and hide views.
 * Subclasses plug in through hooks such as getEmptyView, onEmptyViewClick, reloadDataInNeed and
 * setupActionBar; any override of onNetworkChanged must call super or the network listener throws.
 */
package com.meizu.media.ebook.common.base.fragment;

import android.animation.Animator;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.R;
import com.meizu.media.ebook.common.base.BaseActivity;
import com.meizu.media.ebook.common.base.http.NetworkManager.NetworkType;
import com.meizu.media.ebook.common.base.utils.CleanHelper;
import com.meizu.media.ebook.common.base.widget.EBEmptyView;
import com.meizu.media.ebook.common.data.event.NetworkEvent;
import com.meizu.media.ebook.common.event.MainThreadStickyEventListener;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.AuthorityManager.FlymeAuthentication;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.utils.EBookUtils;

import flyme.support.v7.app.ActionBar;
import flyme.support.v7.app.AppCompatActivity;

public abstract class BaseFragment extends Fragment {

    protected View mProgressContainer;
    /**
     * Reset to false before each network event and set true only by the base onNetworkChanged, so
     * the listener can detect an override that skipped super.
     */
    private boolean networkChangeHandled = false;
    /**
     * Starts as UNKNOWN and changes only in onNetworkChanged; the empty-view setup and the
     * empty-view click handler both branch on it.
     */
    protected NetworkType mNetworkType = NetworkType.UNKNOWN;
    /**
     * Last authentication result seen; null until the first event, which is how the listener tells
     * a first delivery from a real change.
     */
    private FlymeAuthentication authentication;
    private SharedPreferences preferences;

    private MainThreadStickyEventListener<AuthorityManager.FlymeAuthentication>
            authenticationListener
            = new MainThreadStickyEventListener<AuthorityManager.FlymeAuthentication>() {
        @Override
        public void onEventMainThread(AuthorityManager.FlymeAuthentication faResult) {

            onAuthenticationChanged(faResult);

            // Fires the hooks when there is no earlier result, the earlier result had no user
            // info, the authenticated flag differs, or the user ids differ (or the new result
            // lacks user info). Example: earlier authenticated as user 5, now authenticated as
            // user 7 gives differing ids, so the hooks run; the same user with the same flag runs
            // nothing.
            if (authentication == null || authentication.getFlymeUserInfo() == null ||
                    authentication.isAuthenticated() != faResult.isAuthenticated()
                    || (authentication.getFlymeUserInfo() != null && (faResult
                    .getFlymeUserInfo() == null
                    || authentication.getFlymeUserInfo().getUserId()
                    != faResult
                    .getFlymeUserInfo().getUserId()))) {
                // onLoginStateChanged is skipped on the first delivery because there is no earlier
                // state to change from; onLoginState runs in both cases.
                if (authentication != null) {
                    onLoginStateChanged(faResult.isAuthenticated());
                }
                onLoginState(faResult.isAuthenticated());
            }
            // Stored after the hooks run, so the next event is compared against this one.
            authentication = faResult;
        }
    };

    protected void onAuthenticationChanged(FlymeAuthentication faResult) {

    }

    private MainThreadStickyEventListener<NetworkEvent> networkListener;

    /**
     * Holds every task started by runInUILifetime until onDestroyView cleans them.
     */
    private CleanHelper cleaner = new CleanHelper();

    /**
     * Returns false and runs nothing when there is no view, or when called off the main thread
     * with no activity. Otherwise it starts the task on the thread pool from the main thread,
     * posting there first if needed, and registers it with the cleaner at once, even before a
     * posted start has run.
     */
    @SafeVarargs
    protected final <Param, Progress, Result> boolean
    runInUILifetime(final AsyncTask<Param, Progress, Result> task, final Param... params) {
        if (getView() == null) return false;
        // AsyncTask execution has to be started on the UI thread, so a call from a background
        // thread is handed over through runOnUiThread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            final FragmentActivity activity = getActivity();
            if (activity == null) return false;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
                }
            });
        } else task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);

        cleaner.add(task);

        return true;
    }

    @Override
    public void onDestroyView() {
        // Tasks are cleaned before super tears down the view they belong to.
        cleaner.clean();
        super.onDestroyView();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setupActionBar is only offered for an AppCompatActivity with a non-null action bar;
        // initEmptyView then uses whatever mNetworkType network events have set since onCreate.
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (ab != null) {
                setupActionBar(ab);
            }
        }
        initEmptyView();
    }

    /**
     * Whether this fragment is the bookshelf fragment, override this to change it
     *
     * @return return false if this is not the bookshelf fragment
     */
    /**
     * True from the end of onStart until onStop begins.
     */
    protected boolean isStarted() {
        return getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    protected boolean atBookshelfFragment() {
        return false;
    }

    protected Bundle getArguments(Bundle savedInstanceState) {
        // Saved state wins over the original arguments whenever it exists; the two bundles are
        // never merged.
        return savedInstanceState != null ? savedInstanceState : getArguments();
    }

    /**
     * override this to setup actionbar
     *
     * @param actionBar
     */
    public void setupActionBar(ActionBar actionBar) {
    }

    /**
     * will show the given view, if the view is null or the fragment is not added, nothing happens
     *
     * @param view
     * @param animate
     */
    protected void showView(View view, boolean animate) {
        showView(view, animate, 0);
    }

    protected void showView(View view, boolean animate, long delay) {
        // Needs an attached fragment for getResources, hence the isAdded check.
        if (view == null || !isAdded())
            return;
        // Cancelling first fires any pending hide listener (which sets GONE) before VISIBLE is
        // applied, so the later visibility call wins.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        if (animate) {
            // Fades from 0 to 1 over the short animation time after the delay; setListener(null)
            // drops an earlier hide listener so it cannot set GONE at the end.
            view.setAlpha(0F);
            view.animate().alpha(1F)
                    .setDuration(
                            getResources()
                                    .getInteger(android.R.integer.config_shortAnimTime))
                    .setStartDelay(delay)
                    .setListener(null).start();
        } else {
            view.setAlpha(1F);
        }
    }

    /**
     * will hide the given view
     *
     * @param view
     * @param animate
     */
    protected void hideView(View view, boolean animate) {
        hideView(view, animate, 0);
    }

    protected void hideView(final View view, boolean animate, int delay) {
        if (view == null)
            return;
        view.animate().cancel();
        if (animate) {
            // After fading out, the view is set GONE and its alpha is restored to 1 on end or
            // cancel, so a later non-animated show is fully opaque.
            view.animate().alpha(0F).setDuration(
                    getResources().getInteger(android.R.integer.config_shortAnimTime))
                    .setStartDelay(delay)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator anim) {
                        }

                        @Override
                        public void onAnimationEnd(Animator anim) {
                            view.setVisibility(View.GONE);
                            view.setAlpha(1F);
                        }

                        @Override
                        public void onAnimationCancel(Animator anim) {
                            view.setVisibility(View.GONE);
                            view.setAlpha(1F);
                        }

                        @Override
                        public void onAnimationRepeat(Animator anim) {
                        }
                    }).start();
        } else {
            // Without animation only visibility changes; alpha is left as it was.
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here and stopped in onDestroy, so network events arrive even while the fragment
        // is stopped or has no view.
        networkListener = new MainThreadStickyEventListener<NetworkEvent>() {
            @Override
            public void onEventMainThread(NetworkEvent event) {
                if (event != null) {
                    networkChangeHandled = false;
                    onNetworkChanged(event.getNetworkType());
                    if(!networkChangeHandled){
                        // Enforces that overrides of onNetworkChanged call super, since only the
                        // base method sets networkChangeHandled.
                        throw new IllegalStateException("super onNetworkChanged should be called in override method");
                    }
                }
            }
        };
        networkListener.startListening();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (networkListener != null) {
            networkListener.stopListening();
        }
    }

    public Context getApplicationContext() {
        return Abase.getContext().getApplicationContext();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The click handler is attached to line_layout inside the empty view on every start, so an
        // empty view created later is still wired up.
        authenticationListener.startListening();
        View view = getEmptyView();
        if(view!=null){
            view = view.findViewById(R.id.line_layout);
            if(view!=null){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bookshelf always delegates to onEmptyViewClick; other fragments open
                        // system settings when there is no network and otherwise delegate, for
                        // example to retry.
                        if(atBookshelfFragment()){
                            onEmptyViewClick();
                        } else {
                            if(mNetworkType == NetworkType.NONE){
                                openNetworkSettings();
                            }else{
                                onEmptyViewClick();
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (authenticationListener != null) {
            authenticationListener.stopListening();
        }
    }

    /**
     * when user logs in or logs out, this method called
     *
     * @param isLogin
     */
    protected void onLoginStateChanged(boolean isLogin) {

    }

    /**
     * when network changes, this method gets called
     *
     * @param networkType
     */
    protected void onNetworkChanged(NetworkType networkType) {
        networkChangeHandled = true;
        NetworkType last = mNetworkType;
        mNetworkType = networkType;
        //when fragment is not resumed, do not init empty view
        if (isResumed()) {
            initEmptyView();
        }
        // Reload only happens on a move from NONE to another type, UNKNOWN included; a move from
        // UNKNOWN to a connected type or between two connected types reloads nothing.
        if (networkType != NetworkType.NONE) {
            if (last == NetworkType.NONE) {
                reloadDataInNeed();
                onNetworkRecovered();
            }
        }
        if (networkType == NetworkType.NONE || networkType == NetworkType.UNKNOWN) {
            // Preferences are opened at most once, the first time the network is NONE or UNKNOWN.
            if(preferences==null){
                preferences = getApplicationContext().getSharedPreferences("com.meizu.media.ebook.ebook_state_preference",Context.MODE_PRIVATE);
            }
        }
    }

    protected void initEmptyView() {
        // Only configures picture and message; visibility is not touched. NONE gets the no-network
        // picture and tap-to-set-network text, while every other type, UNKNOWN included, gets the
        // network-exception picture and text.
        View start = getEmptyView();
        if(start instanceof EBEmptyView){
            EBEmptyView emptyView = (EBEmptyView) start;
            emptyView.showEBookStyle();
            if (mNetworkType == NetworkType.NONE) {
                emptyView.setInfoPic(Abase.getResources().getDrawable(R.drawable.no_network));
                emptyView.showLine(true,null);
                emptyView.setMessage(Abase.getString(R.string.click_to_set_net),null);
            } else {
                emptyView.setInfoPic(Abase.getResources().getDrawable(R.drawable.network_exception));
                emptyView.showLine(true,null);
                emptyView.setMessage(Abase.getString(R.string.network_exception),null);
            }
        }
    }

    protected void showEmptyView() {
        // The progress view fades out before the network-dependent empty view is made visible.
        hideProgress(true);
        if (mNetworkType == NetworkType.NONE) {
            showNoNetworkView();
        } else {
            showNetworkErorView();
        }
    }

    /**
     * Same setup as the non-NONE branch of initEmptyView, plus making the view visible.
     */
    protected void showNetworkErorView() {
        View start = getEmptyView();
        if(start instanceof EBEmptyView){
            EBEmptyView emptyView = (EBEmptyView) start;
            emptyView.showEBookStyle();
            emptyView.setInfoPic(Abase.getResources().getDrawable(R.drawable.network_exception));
            emptyView.showLine(true,null);
            emptyView.setMessage(Abase.getString(R.string.network_exception),null);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same setup as the NONE branch of initEmptyView, plus making the view visible.
     */
    protected void showNoNetworkView() {
        View start = getEmptyView();
        if(start instanceof EBEmptyView){
            EBEmptyView simpleEmptyView = (EBEmptyView) start;
            simpleEmptyView.showEBookStyle();
            simpleEmptyView.setInfoPic(Abase.getResources().getDrawable(R.drawable.no_network));
            simpleEmptyView.showLine(true,null);
            simpleEmptyView.setMessage(Abase.getString(R.string.click_to_set_net),null);
            simpleEmptyView.setVisibility(View.VISIBLE);
        }
    }

    protected void showSimpleEmptyView(String title){
        View start = getEmptyView();
        if(start instanceof EBEmptyView){
            EBEmptyView simpleEmptyView = (EBEmptyView) start;
            // Normal style with a 16 size title instead of the network picture and message.
            simpleEmptyView.showNormalStyle();
            simpleEmptyView.setTitle(title);
            simpleEmptyView.setTitleTextSize(16);
            simpleEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * reload data, if local data is empty then invoked
     */
    protected void reloadDataInNeed() {
    }

    /**
     * called when network recovered from lost state
     */
    private void onNetworkRecovered() {
    }

    /**
     * get empty view
     *
     * @return
     */
    protected View getEmptyView() {
        // With the default null, every empty-view method in this class does nothing.
        return null;
    }

    public void onEmptyViewClick() {
    }

    protected void onLoginState(boolean isLogin){
        // On logout the four cached content types are cleared from memory and from storage; a
        // login clears nothing.
        if(!isLogin && getActivity() instanceof BaseActivity){
            BaseActivity activity = (BaseActivity) getActivity();
            if(activity!=null && activity.getBookContentManager()!=null){
                BookContentManager manager = activity.getBookContentManager();
                clearStoredContents(manager, BookContentManager.ContentType.ATTENDED_AUTHOR_IDS);
                clearStoredContents(manager, BookContentManager.ContentType.ATTENDED_COLUMN_IDS);
                clearStoredContents(manager, BookContentManager.ContentType.COLLECTED_BOOK_IDS);
                clearStoredContents(manager, BookContentManager.ContentType.COLLECTED_BOOK_LIST_IDS);
            }
        }
    }

    private void clearStoredContents(BookContentManager manager,
                                     BookContentManager.ContentType type) {
        manager.clearCachedContents(type);
        manager.deleteStoredContents(type);
    }

    public void networkNotAvailable() {
        //提示网络不可用
        Runnable r = new Runnable() {
            @Override
            public void run() {
                openNetworkSettings();
            }
        };

        // The confirm button opens settings and cancel has no action.
        EBookUtils.showDoubleButtonAlertDialog(getActivity(), r, null, getString(R.string.network_not_available_tip), null, R.string.setup_network_connect, R.string.cancel, false);
    }

    public boolean isNetworkAvailable(NetworkType networkType){
        // Checks the argument, not the field mNetworkType; UNKNOWN counts as unavailable.
        return networkType!= NetworkType.NONE && networkType != NetworkType.UNKNOWN;
    }

    private void openNetworkSettings() {
        if(isAdded()) {
            // Generic system Settings screen; isAdded guards startActivity, which needs an
            // attached fragment.
            Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    protected void hideProgress(boolean animate) {
        if (getView() == null) return;

         // Fades out mProgressContainer; hideView returns at once when it is null.
         hideView(mProgressContainer, true);
    }

    protected void showProgress(boolean animate) {
        if (getView() == null) return;

        // Fade-in starts after 500 ms, but the view is set VISIBLE at alpha 0 immediately.
        // Example: a hideProgress at 200 ms cancels the pending fade, fades alpha 0 to 0, and the
        // view ends GONE.
        showView(mProgressContainer, true, 500);
    }

    protected String getUID(){
        // Without a BaseActivity host the uid is String.valueOf(Integer.MAX_VALUE), that is
        // "2147483647".
        FragmentActivity activity = getActivity();
        return (activity == null || !(activity instanceof BaseActivity))?
                String.valueOf(Integer.MAX_VALUE):
                ((BaseActivity)activity).getAuthorityManager().getUid();
    }
}
