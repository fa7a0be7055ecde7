/*
 * Fills the three @Inject fields of BookNoteFragment from Dagger Providers. injectMembers fetches
 * one object from each provider and assigns them to mBookNoteManager, mAuthorityManager and
 * mRouterProxy. Each static inject method assigns a single field the same way. Those fields have
 * package access, which lets this class write them directly.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookNoteFragment_MembersInjector implements MembersInjector<BookNoteFragment> {
  private final Provider<BookNoteManager> noteManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<RouterProxy> routerProxyProvider;

  public BookNoteFragment_MembersInjector(
      Provider<BookNoteManager> noteManagerProvider, 
      Provider<AuthorityManager> authorityManagerProvider, 
      Provider<RouterProxy> routerProxyProvider) {
    // These asserts run only when JVM assertions are enabled. Without them a null provider is
    // stored and fails later, on its first get().
    assert noteManagerProvider != null;
    this.noteManagerProvider = noteManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert routerProxyProvider != null;
    this.routerProxyProvider = routerProxyProvider;
  }

  public static MembersInjector<BookNoteFragment> create(
      Provider<BookNoteManager> noteManagerProvider, 
      Provider<AuthorityManager> authorityManagerProvider, 
      Provider<RouterProxy> routerProxyProvider) {
    return new BookNoteFragment_MembersInjector(noteManagerProvider, authorityManagerProvider, routerProxyProvider);
  }

  @Override
  public void injectMembers(BookNoteFragment instance) {
    // A null instance fails at once with a message, instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per call, in field order: note manager, authority manager,
    // router proxy.
    instance.mBookNoteManager = noteManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mRouterProxy = routerProxyProvider.get();
  }

  /**
   * Calls get() each time it runs, so an unscoped provider may hand out a new object on every
   * call.
   */
  public static void injectMBookNoteManager(BookNoteFragment instance, Provider<BookNoteManager> noteManagerProvider) {
    instance.mBookNoteManager = noteManagerProvider.get();
  }

  public static void injectMAuthorityManager(BookNoteFragment instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMRouterProxy(BookNoteFragment instance, Provider<RouterProxy> routerProxyProvider) {
    instance.mRouterProxy = routerProxyProvider.get();
  }
}
