/*
 * Supplies ChargeSuccessActivity's one injected field. The injector holds a Provider of
 * HttpClientManager, and injectMembers sets mHttpClientManager from that provider's get. create is
 * the factory entry point, and the static injectMHttpClientManager sets the same field from any
 * given provider, without a null check on the instance.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChargeSuccessActivity_MembersInjector
    implements MembersInjector<ChargeSuccessActivity> {
  private final Provider<HttpClientManager> httpClientManagerProvider;

  public ChargeSuccessActivity_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider) {
    // The assert fires only when assertions are enabled; otherwise a null provider goes unnoticed
    // until get is called.
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
  }

  public static MembersInjector<ChargeSuccessActivity> create(
      Provider<HttpClientManager> httpClientManagerProvider) {
    return new ChargeSuccessActivity_MembersInjector(httpClientManagerProvider);
  }

  @Override
  public void injectMembers(ChargeSuccessActivity instance) {
    if (instance == null) {
      // A null instance fails here with a clear message instead of in the field write below.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      ChargeSuccessActivity instance, Provider<HttpClientManager> mHttpClientManagerProvider) {
    instance.mHttpClientManager = mHttpClientManagerProvider.get();
  }
}
