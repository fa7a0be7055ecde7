/*
 * Same host as the support-library fragment, built on the platform android.app.Fragment. createMe
 * stores the options Bundle as arguments, and onCreateView inflates the layout and keeps the
 * WebView. onActivityCreated builds a presenter from that view and the arguments, which are copied
 * into a scheme-less Intent. Lifecycle calls, activity results and the home item are then
 * forwarded to the presenter, which exists only after onActivityCreated.
 */
package com.meizu.compaign.hybrid.app;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meizu.compaign.hybrid.HybridWebViewClient;
import com.meizu.flyme.media.lib.compaign.R;

public class WebSiteFragment extends Fragment {

    protected WebSitePresenter mPresenter;
    protected WebView mWebView;

    public WebSiteFragment() {
    }

    /**
     * The arguments must be non-null; onActivityCreated rejects a missing bundle with
     * IllegalArgumentException.
     */
    public static Fragment createMe(Bundle args) {
        Fragment fragment = new WebSiteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Deprecated
    public static Fragment createMe(String url, boolean setActionBar, String show, String title, String subtitle,
                                    String color, int supportFlag, String hybridClassName) {
        // Built through BundleBuilder, so navigationColor stays null and navigationDarkIcon false.
        return createMe(new BundleBuilder().setUrl(url).setSetActionBar(setActionBar).setShow(show).setTitle(title)
                .setSubTitle(subtitle).setColor(color)
                .setSupportFlag(supportFlag).setHybridClassName(hybridClassName).create());
    }

    @Deprecated
    public static Fragment createMe(String url, boolean setActionBar, String show, String title, String subtitle,
                                    String color, String hybridClassName) {
        // Supplies SUPPORT_FLAG_ALL for the omitted flag.
        return createMe(url,setActionBar, show, title, subtitle, color, HybridWebViewClient.SUPPORT_FLAG_ALL, hybridClassName);
    }

    @Deprecated
    public static Fragment createMe(String url, boolean setActionBar, String show, String title, String subtitle, String color) {
        // Supplies SUPPORT_FLAG_ALL and a null hybridClassName.
        return createMe(url, setActionBar, show, title, subtitle, color, HybridWebViewClient.SUPPORT_FLAG_ALL, null);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.web_site_layout, container, false);

        mWebView = (WebView) v.findViewById(R.id.web_container);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Needed so the home item is delivered to onOptionsItemSelected.
        this.setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalArgumentException("argument must not null");
        }

        // mWebView comes from onCreateView, which runs earlier in the fragment lifecycle.
        mPresenter = new WebSitePresenter(getActivity(), mWebView);
        // With no scheme set, the presenter's helpers read extras, so each BundleBuilder key is
        // used as an extra name.
        Intent intent = new Intent();
        intent.putExtras(args);
        mPresenter.initialize(intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item goes to the presenter's back handling and is marked as handled.
        if (item.getItemId() == android.R.id.home) {
            mPresenter.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mPresenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The teardown is tied to the view, because the WebView lives in it.
        mPresenter.onDestroy();
        super.onDestroyView();
    }

}
