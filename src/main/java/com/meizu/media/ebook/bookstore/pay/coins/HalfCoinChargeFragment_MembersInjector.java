/*
 * Fills the six injected fields of HalfCoinChargeFragment from Dagger Provider objects. create
 * builds an injector that holds one provider per dependency, and injectMembers calls get() on each
 * provider and assigns the result to the matching fragment field. The static inject methods each
 * set a single field from a provider passed in on that call, with no injector instance needed. The
 * injector holds no state beyond its providers, so one injector can serve many fragments, and each
 * injection asks its provider again.
 */
package com.meizu.media.ebook.bookstore.pay.coins;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.meizu.media.ebook.common.serverapi.api.Pay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HalfCoinChargeFragment_MembersInjector implements MembersInjector<HalfCoinChargeFragment> {
  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<Pay.OrderService> orderServiceProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  /**
   * Stores each provider without calling it. The null checks are assert statements, so they run
   * only when assertions are enabled; otherwise a null provider shows up later as a
   * NullPointerException inside injectMembers.
   */
  public HalfCoinChargeFragment_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<Pay.OrderService> orderServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
    assert orderServiceProvider != null;
    this.orderServiceProvider = orderServiceProvider;
    assert apiServiceProvider != null;
    this.apiServiceProvider = apiServiceProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  /**
   * Factory that does the same as the constructor and adds no checks of its own.
   */
  public static MembersInjector<HalfCoinChargeFragment> create(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<Pay.OrderService> orderServiceProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    return new HalfCoinChargeFragment_MembersInjector(
        httpClientManagerProvider,
        networkManagerProvider,
        purchaseManagerProvider,
        orderServiceProvider,
        apiServiceProvider,
        authorityManagerProvider);
  }

  @Override
  public void injectMembers(HalfCoinChargeFragment instance) {
    // Rejects a null target with an explicit message before any provider is asked for a value, so
    // a failed call leaves every provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are called in this order. If one throws, the fields above it are already set and
    // the fields below it keep their old values.
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mPurchaseManager = purchaseManagerProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.authorityManager = authorityManagerProvider.get();
  }

  /**
   * Unlike injectMembers, these per-field helpers do not check the instance first, so a null
   * instance fails with a NullPointerException at the assignment.
   */
  public static void injectMHttpClientManager(
      HalfCoinChargeFragment instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMNetworkManager(
      HalfCoinChargeFragment instance, Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = networkManagerProvider.get();
  }

  public static void injectMPurchaseManager(
      HalfCoinChargeFragment instance, Provider<PurchaseManager> purchaseManagerProvider) {
    instance.mPurchaseManager = purchaseManagerProvider.get();
  }

  public static void injectOrderService(
      HalfCoinChargeFragment instance, Provider<Pay.OrderService> orderServiceProvider) {
    instance.orderService = orderServiceProvider.get();
  }

  public static void injectApiService(
      HalfCoinChargeFragment instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectAuthorityManager(
      HalfCoinChargeFragment instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.authorityManager = authorityManagerProvider.get();
  }
}
