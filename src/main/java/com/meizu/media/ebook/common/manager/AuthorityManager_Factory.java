/*
 * Dagger factory that builds an AuthorityManager from the provided Context, then runs the members
 * injector to fill its lazy fields; each get returns a new instance.
 */
package com.meizu.media.ebook.common.manager;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthorityManager_Factory implements Factory<AuthorityManager> {
  /**
   * Fixed to true, so the asserts in the constructor never check their arguments.
   */
  private static final boolean assertionsOff;
  private final MembersInjector<AuthorityManager> membersInjector;
  private final Provider<Context> contextProvider;

  static {
    assertionsOff = true;
  }

  public AuthorityManager_Factory(
      MembersInjector<AuthorityManager> membersInjector, Provider<Context> contextProvider) {
    assert assertionsOff || membersInjector != null;
    this.membersInjector = membersInjector;
    assert assertionsOff || contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorityManager get() {
    // The constructor runs first, so the injected fields are still unset while it executes.
    return MembersInjectors.injectMembers(
        membersInjector, new AuthorityManager(contextProvider.get()));
  }

  public static Factory<AuthorityManager> create(
      MembersInjector<AuthorityManager> membersInjector, Provider<Context> contextProvider) {
    return new AuthorityManager_Factory(membersInjector, contextProvider);
  }
}
