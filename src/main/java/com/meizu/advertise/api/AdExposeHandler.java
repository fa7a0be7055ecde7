/*
 * Host-side exposure tracker for an ad view: every call is passed on to an AdExposeHandlerProxy,
 * which receives the view and this handler; subclasses override onExposed to react.
 */
package com.meizu.advertise.api;

import android.view.View;

import com.meizu.advertise.proxy.AdExposeHandlerProxy;

public class AdExposeHandler {
  private AdExposeHandlerProxy proxy;

  public AdExposeHandler(View adView) {
    proxy = new AdExposeHandlerProxy(adView, this);
  }

  public final void setAdData(AdData adData) {
    proxy.setAdData(adData);
  }

  public final void onAttachedToWindow() {
    proxy.onAttachedToWindow();
  }

  public final void onDetachedFromWindow() {
    proxy.onDetachedFromWindow();
  }

  // Hook for subclasses; does nothing by default.
  public void onExposed() {}
}
