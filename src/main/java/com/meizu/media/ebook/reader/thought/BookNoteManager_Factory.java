/*
 * Builds a BookNoteManager for Dagger on each get() call. It first constructs the manager with an
 * AccountChangedProxy fetched from its provider, then passes it to the members injector so the
 * injected fields are filled before the instance is returned. Each call fetches from the provider
 * again and returns a new BookNoteManager.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.base.utils.AccountChangedProxy;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BookNoteManager_Factory implements Factory<BookNoteManager> {
  private final MembersInjector<BookNoteManager> membersInjector;

  private final Provider<AccountChangedProxy> accountChangedProxyProvider;

  public BookNoteManager_Factory(
      MembersInjector<BookNoteManager> membersInjector,
      Provider<AccountChangedProxy> accountChangedProxyProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored here and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountChangedProxyProvider != null;
    this.accountChangedProxyProvider = accountChangedProxyProvider;
  }

  @Override
  public BookNoteManager get() {
    // The constructor runs before field injection, so the BookNoteManager constructor cannot use
    // the injected fields; injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector, new BookNoteManager(accountChangedProxyProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor and is typed as the Factory
   * interface.
   */
  public static Factory<BookNoteManager> create(
      MembersInjector<BookNoteManager> membersInjector,
      Provider<AccountChangedProxy> accountChangedProxyProvider) {
    return new BookNoteManager_Factory(membersInjector, accountChangedProxyProvider);
  }
}
