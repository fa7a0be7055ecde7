/*
 * Dagger members injector for EBookActivity. It holds one Provider per dependency. In
 * injectMembers it first fills the fields inherited from BaseActivity through
 * BaseActivity_MembersInjector, then sets EBookActivity's own mSwitchManager and mAuthorityManager
 * to Lazy wrappers. create and the constructor only store providers; nothing is resolved before
 * injectMembers runs, and each Lazy field resolves only on its first get.
 */
package com.meizu.media.ebook.bookstore;

import com.meizu.media.ebook.common.base.BaseActivity_MembersInjector;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EBookActivity_MembersInjector
    implements MembersInjector<EBookActivity>  {
  /**
   * Nine providers, one per injected dependency. authorityManagerProvider serves both the
   * base-class injection and the Lazy field.
   */
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<BookReadingManager> bookReadingManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<BookContentManager> bookContentManagerProvider;
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<OKHttpClientManager> okHttpClientManagerProvider;
  private final Provider<RouterProxy> routerProxyProvider;
  private final Provider<ServerConfigManager> serverConfigManagerProvider;
  private final Provider<NotificationSwitchManager> notificationSwitchManagerProvider;

  public EBookActivity_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<NotificationSwitchManager> notificationSwitchManagerProvider) {
    // Java assert statements run only when assertions are enabled. With them off, a null provider
    // is stored and fails later, when it is used.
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
    assert okHttpClientManagerProvider != null;
    this.okHttpClientManagerProvider = okHttpClientManagerProvider;
    assert routerProxyProvider != null;
    this.routerProxyProvider = routerProxyProvider;
    assert serverConfigManagerProvider != null;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
    assert notificationSwitchManagerProvider != null;
    this.notificationSwitchManagerProvider = notificationSwitchManagerProvider;
  }

  /**
   * Static factory that forwards to the constructor, keeping the providers in the same order.
   */
  public static MembersInjector<EBookActivity> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<NotificationSwitchManager> notificationSwitchManagerProvider) {
    return new EBookActivity_MembersInjector(
        authorityManagerProvider,
        bookReadingManagerProvider,
        httpClientManagerProvider,
        bookContentManagerProvider,
        networkManagerProvider,
        okHttpClientManagerProvider,
        routerProxyProvider,
        serverConfigManagerProvider,
        notificationSwitchManagerProvider);
  }

  @Override
  public void injectMembers(EBookActivity instance) {
    // A null activity raises NullPointerException at once, rather than failing at the first field
    // write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members are filled first, in the order listed, each through
    // BaseActivity_MembersInjector's static method for that field.
    BaseActivity_MembersInjector.injectMAuthorityManager(
        instance, authorityManagerProvider);
    BaseActivity_MembersInjector.injectMBookReadingManager(
        instance, bookReadingManagerProvider);
    BaseActivity_MembersInjector.injectMHttpClientManager(
        instance, httpClientManagerProvider);
    BaseActivity_MembersInjector.injectMBookContentManager(
        instance, bookContentManagerProvider);
    BaseActivity_MembersInjector.injectMNetworkManager(
        instance, networkManagerProvider);
    BaseActivity_MembersInjector.injectMOKHttpClientManager(
        instance, okHttpClientManagerProvider);
    BaseActivity_MembersInjector.injectMRouterProxy(
        instance, routerProxyProvider);
    BaseActivity_MembersInjector.injectMServerConfigManager(
        instance, serverConfigManagerProvider);
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get and caches that
    // result for later calls, so no switch manager is created during injection.
    instance.mSwitchManager = DoubleCheck.lazy(notificationSwitchManagerProvider);
    // Uses the same provider as the base injection above, now wrapped as a Lazy and stored in
    // EBookActivity's own field.
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
  }

  /**
   * Per-field static helper that does the same Lazy assignment as injectMembers, for code that
   * injects one field at a time.
   */
  public static void injectMSwitchManager(
      EBookActivity instance, Provider<NotificationSwitchManager> mSwitchManagerProvider) {
    instance.mSwitchManager = DoubleCheck.lazy(mSwitchManagerProvider);
  }

  /**
   * Wraps the given provider each time it is called, so two calls produce two separate Lazy
   * instances with separate caches.
   */
  public static void injectMAuthorityManager(
      EBookActivity instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = DoubleCheck.lazy(mAuthorityManagerProvider);
  }
}
