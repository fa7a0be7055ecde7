/*
 * Sets the AuthorityManager field of an already built BaseDownloadManager from a provider.
 * injectMembers rejects a null instance with NullPointerException and takes a fresh provider value
 * on each call. The static helper sets the same field without that null check.
 */
package com.meizu.media.ebook.common.data.download;

import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseDownloadManager_MembersInjector implements MembersInjector<BaseDownloadManager> {
  private final Provider<AuthorityManager> authorityManagerProvider;

  public BaseDownloadManager_MembersInjector(Provider<AuthorityManager> authorityManagerProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails later at
    // get().
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<BaseDownloadManager> create(Provider<AuthorityManager> authorityManagerProvider) {  
      return new BaseDownloadManager_MembersInjector(authorityManagerProvider);
  }

  @Override
  public void injectMembers(BaseDownloadManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMAuthorityManager(BaseDownloadManager instance, Provider<AuthorityManager> authorityManagerProvider) {  
    instance.mAuthorityManager = authorityManagerProvider.get();
  }
}
