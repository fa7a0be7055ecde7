/*
 * Fills the four manager fields of a BottomBuyDialogActivity from Dagger providers. create builds
 * the injector, whose constructor stores one Provider per field. injectMembers then asks each
 * provider for a value and assigns it, in the order network, authority, cart and HTTP client. The
 * static inject methods set a single field from a provider passed in as an argument, so callers
 * can use them without an injector instance.
 */
package com.meizu.media.ebook.bookstore.pay;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.pay.CartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BottomBuyDialogActivity_MembersInjector implements MembersInjector<BottomBuyDialogActivity> {
  private final Provider<NetworkManager> mNetworkManagerProvider;

  private final Provider<AuthorityManager> mAuthorityManagerProvider;

  private final Provider<CartManager> mCartManagerProvider;

  private final Provider<OKHttpClientManager> mOKHttpClientManagerProvider;

  public BottomBuyDialogActivity_MembersInjector(
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<AuthorityManager> mAuthorityManagerProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<OKHttpClientManager> mOKHttpClientManagerProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // here and fails with a NullPointerException at its first get() call during injection.
    assert mNetworkManagerProvider != null;
    this.mNetworkManagerProvider = mNetworkManagerProvider;
    assert mAuthorityManagerProvider != null;
    this.mAuthorityManagerProvider = mAuthorityManagerProvider;
    assert mCartManagerProvider != null;
    this.mCartManagerProvider = mCartManagerProvider;
    assert mOKHttpClientManagerProvider != null;
    this.mOKHttpClientManagerProvider = mOKHttpClientManagerProvider;
  }

  public static MembersInjector<BottomBuyDialogActivity> create(
      Provider<NetworkManager> mNetworkManagerProvider,
      Provider<AuthorityManager> mAuthorityManagerProvider,
      Provider<CartManager> mCartManagerProvider,
      Provider<OKHttpClientManager> mOKHttpClientManagerProvider) {
    return new BottomBuyDialogActivity_MembersInjector(
        mNetworkManagerProvider,
        mAuthorityManagerProvider,
        mCartManagerProvider,
        mOKHttpClientManagerProvider);
  }

  @Override
  public void injectMembers(BottomBuyDialogActivity instance) {
    // A null instance is rejected up front with a clear message instead of failing at the first
    // field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called at injection time. Whether the activity receives a shared or a fresh object
    // depends on how each provider is scoped, not on this class.
    instance.mNetworkManager = mNetworkManagerProvider.get();
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
    instance.mCartManager = mCartManagerProvider.get();
    instance.mOKHttpClientManager = mOKHttpClientManagerProvider.get();
  }

  /**
   * These static helpers do not check the instance. A null instance throws a NullPointerException
   * at the assignment, and the provider's get() has already run by then.
   */
  public static void injectMNetworkManager(
      BottomBuyDialogActivity instance, Provider<NetworkManager> mNetworkManagerProvider) {
    instance.mNetworkManager = mNetworkManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      BottomBuyDialogActivity instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }

  public static void injectMCartManager(
      BottomBuyDialogActivity instance, Provider<CartManager> mCartManagerProvider) {
    instance.mCartManager = mCartManagerProvider.get();
  }

  public static void injectMOKHttpClientManager(
      BottomBuyDialogActivity instance, Provider<OKHttpClientManager> mOKHttpClientManagerProvider) {
    instance.mOKHttpClientManager = mOKHttpClientManagerProvider.get();
  }
}
