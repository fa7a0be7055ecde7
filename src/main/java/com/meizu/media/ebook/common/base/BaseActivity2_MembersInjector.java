/*
 * Dagger MembersInjector that fills BaseActivity2's manager fields, which it inherits from
 * BaseActivity, using the providers it was given. Seven of the fields get DoubleCheck.lazy
 * wrappers, so each manager is fetched from its provider on first get() and then cached for that
 * activity instance. RouterProxy is different: it is fetched from its provider at once during
 * injection. create builds the injector, and injectMembers has to run before the activity reads
 * any of these fields.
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

public final class BaseActivity2_MembersInjector implements MembersInjector<BaseActivity2> {
  /**
   * One provider is held per injected field. The injector keeps the providers themselves, so every
   * injectMembers call gets fresh Lazy wrappers.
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
   * Each assert rejects a null provider, but only when assertions are enabled at runtime.
   */
  public BaseActivity2_MembersInjector(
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
   * Static factory returning the injector through the MembersInjector interface; it just forwards
   * to the constructor.
   */
  public static MembersInjector<BaseActivity2> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> oKHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    return new BaseActivity2_MembersInjector(authorityManagerProvider,
        bookReadingManagerProvider,
        httpClientManagerProvider,
        bookContentManagerProvider,
        networkManagerProvider,
        oKHttpClientManagerProvider,
        routerProxyProvider,
        serverConfigManagerProvider);
  }

  @Override
  public void injectMembers(BaseActivity2 instance) {
    // Fails fast with a clear message rather than an NPE at the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // DoubleCheck.lazy defers the provider call until first get() and returns the same instance
    // after that. Two activities injected separately each get their own Lazy.
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
    instance.mBookReadingManager = DoubleCheck.lazy(bookReadingManagerProvider);
    instance.mHttpClientManager = DoubleCheck.lazy(httpClientManagerProvider);
    instance.mBookContentManager = DoubleCheck.lazy(bookContentManagerProvider);
    instance.mNetworkManager = DoubleCheck.lazy(networkManagerProvider);
    instance.mOKHttpClientManager = DoubleCheck.lazy(oKHttpClientManagerProvider);
    // This provider's get() runs right away, so any failure to build the RouterProxy shows up
    // during injection.
    instance.mRouterProxy = routerProxyProvider.get();
    instance.mServerConfigManager = DoubleCheck.lazy(serverConfigManagerProvider);
  }
}
