/*
 * Sets the six injected dependencies of a CoinComboChargeFragment from Dagger Provider objects.
 * The constructor, or the static create factory that wraps it, stores one provider per field.
 * injectMembers then pulls a value from every provider and writes it straight into the fragment's
 * fields, so it must run before the fragment uses any of them. Each static inject helper fills
 * only one field, from a provider the caller passes in, and needs no injector instance.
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

public final class CoinComboChargeFragment_MembersInjector implements MembersInjector<CoinComboChargeFragment> {
  private final Provider<HttpClientManager> httpClientManagerProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<Pay.OrderService> orderServiceProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  public CoinComboChargeFragment_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<Pay.OrderService> orderServiceProvider, Provider<ApiService> apiServiceProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    // These assert statements run only when assertions are enabled. Otherwise a null provider is
    // stored as it is and fails with a NullPointerException at its first get() inside
    // injectMembers.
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

  public static MembersInjector<CoinComboChargeFragment> create(
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<Pay.OrderService> orderServiceProvider, Provider<ApiService> apiServiceProvider,
      Provider<AuthorityManager> authorityManagerProvider) {
    return new CoinComboChargeFragment_MembersInjector(
        httpClientManagerProvider,
        networkManagerProvider,
        purchaseManagerProvider,
        orderServiceProvider,
        apiServiceProvider,
        authorityManagerProvider);
  }

  /**
   * get() is called on each provider every time a fragment is injected. Whether two fragments
   * share one manager therefore depends on each provider's binding scope, not on this class.
   */
  @Override
  public void injectMembers(CoinComboChargeFragment instance) {
    // A null fragment is rejected with a NullPointerException that names the problem, before any
    // provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mPurchaseManager = purchaseManagerProvider.get();
    instance.orderService = orderServiceProvider.get();
    instance.apiService = apiServiceProvider.get();
    instance.authorityManager = authorityManagerProvider.get();
  }

  /**
   * Each static helper sets one field from the given provider and does no null check on instance,
   * so a null fragment fails with a plain NullPointerException on the assignment.
   */
  public static void injectMHttpClientManager(
      CoinComboChargeFragment instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMNetworkManager(
      CoinComboChargeFragment instance, Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = networkManagerProvider.get();
  }

  public static void injectMPurchaseManager(
      CoinComboChargeFragment instance, Provider<PurchaseManager> purchaseManagerProvider) {
    instance.mPurchaseManager = purchaseManagerProvider.get();
  }

  public static void injectOrderService(
      CoinComboChargeFragment instance, Provider<Pay.OrderService> orderServiceProvider) {
    instance.orderService = orderServiceProvider.get();
  }

  public static void injectApiService(
      CoinComboChargeFragment instance, Provider<ApiService> apiServiceProvider) {
    instance.apiService = apiServiceProvider.get();
  }

  public static void injectAuthorityManager(
      CoinComboChargeFragment instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.authorityManager = authorityManagerProvider.get();
  }
}
