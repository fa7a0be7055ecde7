/*
 * Dagger MembersInjector that fills BaseActivity's manager fields from the providers it was given.
 * Every field except the RouterProxy receives a DoubleCheck.lazy wrapper, which calls its provider
 * on first get() and caches the result per activity. RouterProxy is taken from its provider
 * immediately. injectMembers sets all eight fields in one call. The static inject methods each set
 * a single field the same way, given a provider, so each field can be injected on its own.
 */
package com.meizu.media.ebook.common.base;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Held for the injector's lifetime and reused each time a new activity instance is injected.
   */
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<BookReadingManager> bookReadingManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<BookContentManager> bookContentManagerProvider;
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<OKHttpClientManager> oKHttpClientManagerProvider;
  private final Provider<RouterProxy> routerProxyProvider;
  private final Provider<ServerConfigManager> serverConfigManagerProvider;

  /**
   * Assigns the providers in the same order as the parameters. The asserts catch null providers
   * only when assertions are enabled.
   */
  public BaseActivity_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> oKHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert bookReadingManagerProvider != null;
    this.bookReadingManagerProvider = bookReadingManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert bookContentManagerProvider != null;
    this.bookContentManagerProvider = bookContentManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert oKHttpClientManagerProvider != null;
    this.oKHttpClientManagerProvider = oKHttpClientManagerProvider;
    assert routerProxyProvider != null;
    this.routerProxyProvider = routerProxyProvider;
    assert serverConfigManagerProvider != null;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
  }

  /**
   * Factory for the injector that forwards all eight providers unchanged to the constructor.
   */
  public static MembersInjector<BaseActivity> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> oKHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    return new BaseActivity_MembersInjector(authorityManagerProvider,
        bookReadingManagerProvider,
        httpClientManagerProvider,
        bookContentManagerProvider,
        networkManagerProvider,
        oKHttpClientManagerProvider,
        routerProxyProvider,
        serverConfigManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected before any field is touched, so injection either fills every
    // field or none.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each Lazy defers its manager's creation until first get(). Example: an activity that never
    // calls mBookContentManager.get() never triggers that provider.
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
    instance.mBookReadingManager = DoubleCheck.lazy(bookReadingManagerProvider);
    instance.mHttpClientManager = DoubleCheck.lazy(httpClientManagerProvider);
    instance.mBookContentManager = DoubleCheck.lazy(bookContentManagerProvider);
    instance.mNetworkManager = DoubleCheck.lazy(networkManagerProvider);
    instance.mOKHttpClientManager = DoubleCheck.lazy(oKHttpClientManagerProvider);
    // Unlike the other fields, this one holds the object itself, obtained now.
    instance.mRouterProxy = routerProxyProvider.get();
    instance.mServerConfigManager = DoubleCheck.lazy(serverConfigManagerProvider);
  }

  /**
   * Sets only mAuthorityManager, wrapping the given provider in a fresh Lazy exactly as
   * injectMembers does. The instance must not be null.
   */
  public static void injectMAuthorityManager(BaseActivity instance,
      Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = DoubleCheck.lazy(mAuthorityManagerProvider);
  }

  /**
   * Sets only mBookReadingManager through a new Lazy over the given provider.
   */
  public static void injectMBookReadingManager(BaseActivity instance,
      Provider<BookReadingManager> mBookReadingManagerProvider) {
    instance.mBookReadingManager = DoubleCheck.lazy(mBookReadingManagerProvider);
  }

  /**
   * Sets only mHttpClientManager; the provider isn't called until the Lazy's first get().
   */
  public static void injectMHttpClientManager(BaseActivity instance,
      Provider<HttpClientManager> mHttpClientManagerProvider) {
    instance.mHttpClientManager = DoubleCheck.lazy(mHttpClientManagerProvider);
  }

  /**
   * Sets only mBookContentManager, deferred through a Lazy like the other manager fields.
   */
  public static void injectMBookContentManager(BaseActivity instance,
      Provider<BookContentManager> mBookContentManagerProvider) {
    instance.mBookContentManager = DoubleCheck.lazy(mBookContentManagerProvider);
  }

  /**
   * Sets only mNetworkManager, which later backs the network checks made through
   * getNetworkManager.
   */
  public static void injectMNetworkManager(BaseActivity instance,
      Provider<NetworkManager> mNetworkManagerProvider) {
    instance.mNetworkManager = DoubleCheck.lazy(mNetworkManagerProvider);
  }

  /**
   * Sets only mOKHttpClientManager through a new Lazy over the given provider.
   */
  public static void injectMOKHttpClientManager(BaseActivity instance,
      Provider<OKHttpClientManager> mOKHttpClientManagerProvider) {
    instance.mOKHttpClientManager = DoubleCheck.lazy(mOKHttpClientManagerProvider);
  }

  /**
   * Calls the provider immediately and stores the RouterProxy directly, matching the eager
   * assignment in injectMembers.
   */
  public static void injectMRouterProxy(BaseActivity instance,
      Provider<RouterProxy> mRouterProxyProvider) {
    instance.mRouterProxy = mRouterProxyProvider.get();
  }

  /**
   * Sets only mServerConfigManager; calling it again replaces the earlier Lazy and its cached
   * instance.
   */
  public static void injectMServerConfigManager(BaseActivity instance,
      Provider<ServerConfigManager> mServerConfigManagerProvider) {
    instance.mServerConfigManager = DoubleCheck.lazy(mServerConfigManagerProvider);
  }
}
