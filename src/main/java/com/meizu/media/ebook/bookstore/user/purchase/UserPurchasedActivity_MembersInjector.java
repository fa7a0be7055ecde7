/*
 * Fills UserPurchasedActivity's injected fields from nine providers. The eight base-activity
 * managers are set through BaseActivity_MembersInjector's static helpers, and the activity's own
 * mMedalService is then read from its provider. mMedalService is therefore fetched when
 * injectMembers runs, not when the injector is built.
 */
package com.meizu.media.ebook.bookstore.user.purchase;

import com.meizu.media.ebook.common.base.BaseActivity_MembersInjector;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.meizu.media.ebook.common.serverapi.api.Medal;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserPurchasedActivity_MembersInjector implements MembersInjector<UserPurchasedActivity> {
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<BookReadingManager> bookReadingManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<BookContentManager> bookContentManagerProvider;
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<OKHttpClientManager> okHttpClientManagerProvider;
  private final Provider<RouterProxy> routerProxyProvider;
  private final Provider<ServerConfigManager> serverConfigManagerProvider;
  private final Provider<Medal.MedalService> medalServiceProvider;
  public UserPurchasedActivity_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider, 
      Provider<BookReadingManager> bookReadingManagerProvider, 
      Provider<HttpClientManager> httpClientManagerProvider, 
      Provider<BookContentManager> bookContentManagerProvider, 
      Provider<NetworkManager> networkManagerProvider, 
      Provider<OKHttpClientManager> okHttpClientManagerProvider, 
      Provider<RouterProxy> routerProxyProvider, 
      Provider<ServerConfigManager> serverConfigManagerProvider, 
      Provider<Medal.MedalService> medalServiceProvider) {  
    // These asserts run only when JVM assertions are enabled; with them off, a null provider is
    // stored unchecked and the failure surfaces later.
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
    assert medalServiceProvider != null;
    this.medalServiceProvider = medalServiceProvider;
  }

  /**
   * Static factory that does the same as the constructor; callers must pass the providers in the
   * same order.
   */
  public static MembersInjector<UserPurchasedActivity> create(
      Provider<AuthorityManager> authorityManagerProvider, 
      Provider<BookReadingManager> bookReadingManagerProvider, 
      Provider<HttpClientManager> httpClientManagerProvider, 
      Provider<BookContentManager> bookContentManagerProvider, 
      Provider<NetworkManager> networkManagerProvider, 
      Provider<OKHttpClientManager> okHttpClientManagerProvider, 
      Provider<RouterProxy> routerProxyProvider, 
      Provider<ServerConfigManager> serverConfigManagerProvider, 
      Provider<Medal.MedalService> medalServiceProvider) {  
      return new UserPurchasedActivity_MembersInjector(authorityManagerProvider, bookReadingManagerProvider, httpClientManagerProvider, bookContentManagerProvider, networkManagerProvider, okHttpClientManagerProvider, routerProxyProvider, serverConfigManagerProvider, medalServiceProvider);
  }

  @Override
  public void injectMembers(UserPurchasedActivity instance) {
    // The explicit check gives a clear message for a null activity instead of a failure inside one
    // of the helpers.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base-class fields are filled by BaseActivity_MembersInjector's shared helpers instead of
    // being assigned here, one call per manager.
    BaseActivity_MembersInjector.injectMAuthorityManager(instance, authorityManagerProvider);
    BaseActivity_MembersInjector.injectMBookReadingManager(instance, bookReadingManagerProvider);
    BaseActivity_MembersInjector.injectMHttpClientManager(instance, httpClientManagerProvider);
    BaseActivity_MembersInjector.injectMBookContentManager(instance, bookContentManagerProvider);
    BaseActivity_MembersInjector.injectMNetworkManager(instance, networkManagerProvider);
    BaseActivity_MembersInjector.injectMOKHttpClientManager(instance, okHttpClientManagerProvider);
    BaseActivity_MembersInjector.injectMRouterProxy(instance, routerProxyProvider);
    BaseActivity_MembersInjector.injectMServerConfigManager(instance, serverConfigManagerProvider);
    // Only the subclass's own field is assigned directly, with one get() call per injection.
    instance.mMedalService = medalServiceProvider.get();
  }

  /**
   * Sets only mMedalService. Unlike injectMembers it has no null check, so a null instance throws
   * a plain NullPointerException on the field write.
   */
  public static void injectMMedalService(UserPurchasedActivity instance, Provider<Medal.MedalService> medalServiceProvider) {
    instance.mMedalService = medalServiceProvider.get();
  }
}
