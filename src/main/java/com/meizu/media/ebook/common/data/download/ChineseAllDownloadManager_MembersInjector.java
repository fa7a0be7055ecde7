/*
 * Fills the injected fields of an already built ChineseAllDownloadManager from providers.
 * injectMembers rejects a null instance with NullPointerException and takes a fresh value from
 * each provider on every call. The asserts on the providers run only when assertions are enabled.
 */
package com.meizu.media.ebook.common.data.download;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChineseAllDownloadManager_MembersInjector implements MembersInjector<ChineseAllDownloadManager> {
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;

  public ChineseAllDownloadManager_MembersInjector(Provider<AuthorityManager> authorityManagerProvider, Provider<HttpClientManager> httpClientManagerProvider) {  
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
  }

  public static MembersInjector<ChineseAllDownloadManager> create(Provider<AuthorityManager> authorityManagerProvider, Provider<HttpClientManager> httpClientManagerProvider) {  
      return new ChineseAllDownloadManager_MembersInjector(authorityManagerProvider, httpClientManagerProvider);
  }

  @Override
  public void injectMembers(ChineseAllDownloadManager instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Sets the inherited AuthorityManager as well as this class's own HttpClientManager.
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  /**
   * Sets only the HTTP client field and does no null check on instance.
   */
  public static void injectMHttpClientManager(ChineseAllDownloadManager instance, Provider<HttpClientManager> httpClientManagerProvider) {  
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }
}
