/*
 * Fills a BookThoughtsActivity's injected fields from Dagger providers. create and the constructor
 * take the nine providers in one fixed order and keep each in a field. injectMembers then passes
 * eight of them to BaseActivity_MembersInjector's static helpers for the base-class fields, and
 * finally sets the activity's own mPraiseManager and mAuthorityManager. The static
 * injectMPraiseManager and injectMAuthorityManager each set one field from a given provider.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.base.BaseActivity_MembersInjector;
import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.base.http.OKHttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.BookContentManager;
import com.meizu.media.ebook.common.manager.BookReadingManager;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookThoughtsActivity_MembersInjector implements MembersInjector<BookThoughtsActivity> {
  private final Provider<CommentPraiseManager> commentPraiseManagerProvider;
  /**
   * The same provider fills both the base-class authority field and the activity's own
   * mAuthorityManager.
   */
  private final Provider<AuthorityManager> authorityProvider;

	private final Provider<BookReadingManager> bookReadingManagerProvider;
	private final Provider<HttpClientManager> httpClientManagerProvider;

	private final Provider<BookContentManager> bookContentManagerProvider;
	private final Provider<NetworkManager> networkManagerProvider;

	private final Provider<OKHttpClientManager> okHttpClientManagerProvider;
  private final Provider<RouterProxy> routerProxyProvider;

  private final Provider<ServerConfigManager> serverConfigManagerProvider;
  /**
   * Parameters arrive with authority first and commentPraiseManager last, unlike the field order
   * above; create passes them through in this same order.
   */
  public BookThoughtsActivity_MembersInjector(
                                              Provider<AuthorityManager> authorityProvider,

                                              Provider<BookReadingManager> bookReadingManagerProvider,

                                              Provider<HttpClientManager> httpClientManagerProvider,

                                              Provider<BookContentManager> bookContentManagerProvider,

                                              Provider<NetworkManager> networkManagerProvider,

                                              Provider<OKHttpClientManager> okHttpClientManagerProvider,

                                              Provider<RouterProxy> routerProxyProvider,

                                              Provider<ServerConfigManager> serverConfigManagerProvider,
                                              Provider<CommentPraiseManager> commentPraiseManagerProvider) {
    
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails only when get() is called on it.
    assert authorityProvider != null;
    this.authorityProvider = authorityProvider;

		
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
    assert commentPraiseManagerProvider != null;
    this.commentPraiseManagerProvider = commentPraiseManagerProvider;
  }

  public static MembersInjector<BookThoughtsActivity> create(
                                                             Provider<AuthorityManager> authorityProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<CommentPraiseManager> commentPraiseManagerProvider) {
    return new BookThoughtsActivity_MembersInjector(
                                                    authorityProvider,
        bookReadingManagerProvider, httpClientManagerProvider,
        bookContentManagerProvider, networkManagerProvider,
        okHttpClientManagerProvider, routerProxyProvider,
        serverConfigManagerProvider,
                                                    commentPraiseManagerProvider);
  }

  @Override
  public void injectMembers(BookThoughtsActivity instance) {
    // A null activity raises NullPointerException instead of being skipped.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    // Base-class fields are filled first, through the shared helpers, and the activity's own two
    // fields last.
    BaseActivity_MembersInjector.injectMAuthorityManager(instance, authorityProvider);

		
		BaseActivity_MembersInjector.injectMBookReadingManager(instance, bookReadingManagerProvider);

		
		BaseActivity_MembersInjector.injectMHttpClientManager(instance, httpClientManagerProvider);

		
		BaseActivity_MembersInjector.injectMBookContentManager(instance, bookContentManagerProvider);

		
		BaseActivity_MembersInjector.injectMNetworkManager(instance, networkManagerProvider);

		
		BaseActivity_MembersInjector.injectMOKHttpClientManager(instance, okHttpClientManagerProvider);

		
		BaseActivity_MembersInjector.injectMRouterProxy(instance, routerProxyProvider);

		
		BaseActivity_MembersInjector.injectMServerConfigManager(instance, serverConfigManagerProvider);
      instance.mPraiseManager = commentPraiseManagerProvider.get();
      // A second get() on authorityProvider, separate from the one for the base field; whether
      // both fields get the same object depends on the provider's scope.
      instance.mAuthorityManager = authorityProvider.get();
  }

  /**
   * Sets only mPraiseManager and leaves every other field alone.
   */
  public static void injectMPraiseManager(
      BookThoughtsActivity instance, Provider<CommentPraiseManager> mPraiseManagerProvider) {
    instance.mPraiseManager = mPraiseManagerProvider.get();
  }

  /**
   * Sets only the activity's own mAuthorityManager, not the base-class field filled in
   * injectMembers.
   */
  public static void injectMAuthorityManager(
      BookThoughtsActivity instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }
}
