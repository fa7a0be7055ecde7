/*
 * Dagger members injector for CatalogActivity: injectMembers rejects a null activity and writes
 * the provider's current result into mAuthorityManager. create is a static factory for the same
 * constructor, and injectMAuthorityManager performs the single assignment with any given provider
 * and no null check.
 */
package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CatalogActivity_MembersInjector implements MembersInjector<CatalogActivity> {
  private final Provider<AuthorityManager> authorityManagerProvider;

  public CatalogActivity_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider) {
    // This null check runs only when Java assertions are enabled.
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<CatalogActivity> create(
      Provider<AuthorityManager> authorityManagerProvider) {
    return new CatalogActivity_MembersInjector(authorityManagerProvider);
  }

  @Override
  public void injectMembers(CatalogActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      CatalogActivity instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }
}
