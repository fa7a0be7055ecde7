/*
 * A Dagger members injector that sets SignInActivity's AuthorityManager field as a
 * DoubleCheck.lazy wrapper. The activity's first get() builds the manager, and later calls reuse
 * it.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector
    implements MembersInjector<SignInActivity> {
  private final Provider<AuthorityManager> authorityManagerProvider;

  public SignInActivity_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider) {
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<AuthorityManager> authorityManagerProvider) {
    return new SignInActivity_MembersInjector(authorityManagerProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    // Null is rejected before the field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Wrapping the provider defers building the manager until bindBooks first calls get().
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
  }

  public static void injectMAuthorityManager(
      SignInActivity instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
  }
}
