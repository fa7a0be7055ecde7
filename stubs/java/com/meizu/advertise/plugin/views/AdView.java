// Stand-in for the Meizu ad plugin's AdView: the plugin side of the host's AdView container. With no
// ads to show it leaves the container empty.
package com.meizu.advertise.plugin.views;

import android.content.Context;
import android.view.ViewGroup;

import com.meizu.advertise.plugin.data.AdData;

public class AdView {
    private final ViewGroup host;

    public AdView(Context context, ViewGroup host) {
        this.host = host;
    }

    public void bindData(AdData data) {
        host.removeAllViews();
    }

    public void onAttachedToWindow() {
    }

    public void onDetachedFromWindow() {
    }

    public void release() {
        host.removeAllViews();
    }
}
