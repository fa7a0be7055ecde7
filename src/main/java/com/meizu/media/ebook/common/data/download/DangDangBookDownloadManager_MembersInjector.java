/*
 * Fills the five injected fields of DangDangBookDownloadManager from Dagger providers.
 * injectMembers calls get() on each provider and assigns the results to the instance. The static
 * helpers each set a single field and cover four of the five; mAuthorityManager is set only
 * through injectMembers.
 */
package com.meizu.media.ebook.common.data.download;

import android.content.Context;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DangDangBookDownloadManager_MembersInjector implements MembersInjector<DangDangBookDownloadManager> {
  private final Provider<AuthorityManager> authorityManagerProvider;
  
  private final Provider<Context> contextProvider;
  
  private final Provider<HttpClientManager> httpClientManagerProvider;
  
  private final Provider<PurchaseManager> purchaseManagerProvider;
  
  private final Provider<ServerConfigManager> serverConfigManagerProvider;
  
  /**
   * Parameters come in the order authority, HTTP client, context, purchase, config, which differs
   * from the field order, so callers must follow this signature rather than the declarations. Each
   * null check is an assert and runs only when assertions are enabled.
   */
  public DangDangBookDownloadManager_MembersInjector(Provider<AuthorityManager> authorityManagerProvider, Provider<HttpClientManager> httpClientManagerProvider, Provider<Context> contextProvider, Provider<PurchaseManager> purchaseManagerProvider, Provider<ServerConfigManager> serverConfigManagerProvider) {
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;
    assert serverConfigManagerProvider != null;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
  }
  
  /**
   * Forwards to the constructor with the same argument order.
   */
  public static MembersInjector<DangDangBookDownloadManager> create(Provider<AuthorityManager> authorityManagerProvider, Provider<HttpClientManager> httpClientManagerProvider, Provider<Context> contextProvider, Provider<PurchaseManager> purchaseManagerProvider, Provider<ServerConfigManager> serverConfigManagerProvider) {
    return new DangDangBookDownloadManager_MembersInjector(authorityManagerProvider, httpClientManagerProvider, contextProvider, purchaseManagerProvider, serverConfigManagerProvider);
  }
  
  @Override
  public void injectMembers(DangDangBookDownloadManager instance) {
    if (instance == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    instance.mAuthorityManager = this.authorityManagerProvider.get();
    instance.mHttpClientManager = this.httpClientManagerProvider.get();
    instance.mContext = this.contextProvider.get();
    instance.mPurchaseManager = this.purchaseManagerProvider.get();
    instance.mConfigManager = this.serverConfigManagerProvider.get();
  }
  
  /**
   * Sets only mHttpClientManager and, unlike injectMembers, does not check instance for null.
   */
  public static void injectMHttpClientManager(DangDangBookDownloadManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }
  
  public static void injectMContext(DangDangBookDownloadManager instance, Provider<Context> contextProvider) {
    instance.mContext = contextProvider.get();
  }
  
  public static void injectMPurchaseManager(DangDangBookDownloadManager instance, Provider<PurchaseManager> purchaseManagerProvider) {
    instance.mPurchaseManager = purchaseManagerProvider.get();
  }
  
  public static void injectMConfigManager(DangDangBookDownloadManager instance, Provider<ServerConfigManager> serverConfigManagerProvider) {
    instance.mConfigManager = serverConfigManagerProvider.get();
  }
}
