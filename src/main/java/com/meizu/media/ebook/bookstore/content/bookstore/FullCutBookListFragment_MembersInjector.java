/*
 * Dagger members injector for `FullCutBookListFragment`. It holds one provider for each of five
 * manager fields. `injectMembers` takes an instance from each provider and assigns it to the
 * matching fragment field. The static `inject…` methods set a single field from a given provider,
 * and `create` is the factory used to build this injector.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.pay.CartManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FullCutBookListFragment_MembersInjector implements MembersInjector<FullCutBookListFragment> {
  private final Provider<CartManager> cartManagerProvider;

  private final Provider<BookContentManager> bookContentManagerProvider;

  private final Provider<PurchaseManager> purchaseManagerProvider;

  private final Provider<AuthorityManager> authorityManagerProvider;

  private final Provider<HttpClientManager> httpClientManagerProvider;

  /**
   * The null checks are `assert` statements, so they only run when assertions are enabled.
   * Otherwise a null provider fails later, on the first `get`.
   */
  public FullCutBookListFragment_MembersInjector(
      Provider<CartManager> cartManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<PurchaseManager> purchaseManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider) {  
    assert cartManagerProvider != null;
    this.cartManagerProvider = cartManagerProvider;  
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;  
    assert purchaseManagerProvider != null;
    this.purchaseManagerProvider = purchaseManagerProvider;  
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;  
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;  
  }

  @Override
  public void injectMembers(FullCutBookListFragment instance) {  
    // Rejects a null fragment before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // `get` is called once per field on every injection. Whether a shared or a fresh object comes
    // back depends on how each provider was bound.
    instance.mCartManager = cartManagerProvider.get();  
    instance.mBookContentManager = bookContentManagerProvider.get();  
    instance.mPurchaseManager = purchaseManagerProvider.get();  
    instance.mAuthorityManager = authorityManagerProvider.get();  
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  /**
   * Builds a new injector from the same five providers, in the constructor's order.
   */
  public static MembersInjector<FullCutBookListFragment> create(
        Provider<CartManager> cartManagerProvider,
        Provider<BookContentManager> bookContentManagerProvider,
        Provider<PurchaseManager> purchaseManagerProvider,
        Provider<AuthorityManager> authorityManagerProvider,
        Provider<HttpClientManager> httpClientManagerProvider) {  
    return new FullCutBookListFragment_MembersInjector(cartManagerProvider, bookContentManagerProvider, purchaseManagerProvider, authorityManagerProvider, httpClientManagerProvider);
  }

  /**
   * Assigns only `mCartManager`; the four methods after it each do the same for one other field.
   */
  public static void injectMCartManager(FullCutBookListFragment instance, Provider<CartManager> cartManagerProvider) {
    instance.mCartManager = cartManagerProvider.get();
  }

  public static void injectMBookContentManager(FullCutBookListFragment instance, Provider<BookContentManager> bookContentManagerProvider) {
    instance.mBookContentManager = bookContentManagerProvider.get();
  }

  public static void injectMPurchaseManager(FullCutBookListFragment instance, Provider<PurchaseManager> purchaseManagerProvider) {
    instance.mPurchaseManager = purchaseManagerProvider.get();
  }

  public static void injectMAuthorityManager(FullCutBookListFragment instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMHttpClientManager(FullCutBookListFragment instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }
}
