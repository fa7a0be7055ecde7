/*
 * Fills ThoughtDetailActivity's injected fields from eleven javax.inject providers held since
 * construction. injectMembers first passes eight providers to BaseActivity_MembersInjector for the
 * inherited fields. It then calls get() again on four of those eight, plus the comment, praise and
 * note providers, to fill the activity's own seven fields. The static single-field setters let
 * each of those own fields be set on its own.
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

public final class ThoughtDetailActivity_MembersInjector implements MembersInjector<ThoughtDetailActivity>{
    /**
     * Provider fields are split between these two and nine more at the end of the class; all
     * eleven are final and are assigned once in the constructor.
     */
    private final Provider<CommentPraiseManager> commentPraiseManagerProvider;
    private final Provider<BookNoteManager> bookNoteManagerProvider;

  public ThoughtDetailActivity_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<CommentManager> commentManagerProvider, Provider<CommentPraiseManager> commentPraiseManagerProvider,
      Provider<BookNoteManager> bookNoteManagerProvider) {  
    // Each assert checks for a null provider only when assertions are enabled at runtime.
    // Otherwise a null provider is stored and fails later, when get() is called on it.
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
    assert commentManagerProvider != null;
    this.commentManagerProvider = commentManagerProvider;
    assert commentPraiseManagerProvider != null;
    this.commentPraiseManagerProvider = commentPraiseManagerProvider;
      assert bookNoteManagerProvider!=null;
      this.bookNoteManagerProvider=bookNoteManagerProvider;
  }

  /**
   * Takes the same eleven providers in the same order as the constructor and forwards them
   * unchanged.
   */
  public static MembersInjector<ThoughtDetailActivity> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<BookReadingManager> bookReadingManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider,
      Provider<BookContentManager> bookContentManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<OKHttpClientManager> okHttpClientManagerProvider,
      Provider<RouterProxy> routerProxyProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<CommentManager> commentManagerProvider, Provider<CommentPraiseManager> commentPraiseManagerProvider, Provider<BookNoteManager> bookNoteManagerProvider) {
      return new ThoughtDetailActivity_MembersInjector(
              authorityManagerProvider, bookReadingManagerProvider, httpClientManagerProvider, bookContentManagerProvider, networkManagerProvider, okHttpClientManagerProvider, routerProxyProvider, serverConfigManagerProvider, commentManagerProvider, commentPraiseManagerProvider, bookNoteManagerProvider);
  }

  @Override
  public void injectMembers(ThoughtDetailActivity instance) {
    // A null activity fails with NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The eight inherited BaseActivity fields are filled first through that class's static
    // setters, each of which calls get() on its provider.
    BaseActivity_MembersInjector.injectMAuthorityManager(instance, authorityManagerProvider);
    BaseActivity_MembersInjector.injectMBookReadingManager(instance, bookReadingManagerProvider);
    BaseActivity_MembersInjector.injectMHttpClientManager(instance, httpClientManagerProvider);
    BaseActivity_MembersInjector.injectMBookContentManager(instance, bookContentManagerProvider);
    BaseActivity_MembersInjector.injectMNetworkManager(instance, networkManagerProvider);
    BaseActivity_MembersInjector.injectMOKHttpClientManager(instance, okHttpClientManagerProvider);
    BaseActivity_MembersInjector.injectMRouterProxy(instance, routerProxyProvider);
    BaseActivity_MembersInjector.injectMServerConfigManager(instance, serverConfigManagerProvider);
    // The activity's own fields are then set from new get() calls. The HTTP client, authority,
    // network and router providers were already read above, so whether the activity gets one
    // shared instance or two depends on how each provider is scoped.
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mCommentManager = commentManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mNetWorkManager = networkManagerProvider.get();
    instance.mPraiseManager = commentPraiseManagerProvider.get();
    instance.mRouterProxy = routerProxyProvider.get();
    instance.noteManager=bookNoteManagerProvider.get();
  }

  /**
   * Static setters for the activity's own fields let another injector fill them one at a time;
   * each call reads its provider once.
   */
  public static void injectMHttpClientManager(
          ThoughtDetailActivity instance, Provider<HttpClientManager> mHttpClientManagerProvider) {
    instance.mHttpClientManager = mHttpClientManagerProvider.get();
  }

  public static void injectMCommentManager(
          ThoughtDetailActivity instance, Provider<CommentManager> mCommentManagerProvider) {
    instance.mCommentManager = mCommentManagerProvider.get();
  }

  public static void injectMAuthorityManager(
          ThoughtDetailActivity instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }

  public static void injectMNetWorkManager(
          ThoughtDetailActivity instance, Provider<NetworkManager> mNetWorkManagerProvider) {
    instance.mNetWorkManager = mNetWorkManagerProvider.get();
  }

  public static void injectMPraiseManager(
          ThoughtDetailActivity instance, Provider<CommentPraiseManager> mPraiseManagerProvider) {
    instance.mPraiseManager = mPraiseManagerProvider.get();
  }

  public static void injectMRouterProxy(
          ThoughtDetailActivity instance, Provider<RouterProxy> mRouterProxyProvider) {
    instance.mRouterProxy = mRouterProxyProvider.get();
  }

  public static void injectNoteManager(
          ThoughtDetailActivity instance, Provider<BookNoteManager> noteManagerProvider) {
    instance.noteManager = noteManagerProvider.get();
  }

  /**
   * Declaration order has no effect on wiring; each field is assigned by name in the constructor.
   */
  private final Provider<CommentManager> commentManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<BookReadingManager> bookReadingManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<BookContentManager> bookContentManagerProvider;
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<OKHttpClientManager> okHttpClientManagerProvider;
  private final Provider<RouterProxy> routerProxyProvider;
  private final Provider<ServerConfigManager> serverConfigManagerProvider;
}
