/*
 * Supplies ParagraphThoughtFragment's four injected fields from Provider instances held since
 * construction. injectMembers calls get() on each provider once per call and assigns the result,
 * so repeated injection asks the providers again. The static inject methods each set a single
 * field, and create is a factory around the constructor.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParagraphThoughtFragment_MembersInjector implements MembersInjector<ParagraphThoughtFragment>{
  private final Provider<HttpClientManager> httpClientManagerProvider;
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<CommentPraiseManager> praiseManagerProvider;

  public ParagraphThoughtFragment_MembersInjector(Provider<HttpClientManager> httpClientManagerProvider, Provider<NetworkManager> networkManagerProvider, Provider<AuthorityManager> authorityManagerProvider, Provider<CommentPraiseManager> praiseManagerProvider) {  
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // fails only when injectMembers calls it.
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert praiseManagerProvider != null;
    this.praiseManagerProvider = praiseManagerProvider;
  }

  public static MembersInjector<ParagraphThoughtFragment> create(Provider<HttpClientManager> httpClientManagerProvider, Provider<NetworkManager> networkManagerProvider, Provider<AuthorityManager> authorityManagerProvider, Provider<CommentPraiseManager> praiseManagerProvider) {  
      return new ParagraphThoughtFragment_MembersInjector(httpClientManagerProvider, networkManagerProvider, authorityManagerProvider, praiseManagerProvider);
  }

  @Override
  public void injectMembers(ParagraphThoughtFragment instance) {  
    // A null instance is rejected with an explicit NullPointerException before any provider is
    // called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHttpClientManager = httpClientManagerProvider.get();
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mPraiseManager = praiseManagerProvider.get();
  }

  /**
   * Sets one field from its provider without a null check on the instance.
   */
  public static void injectMHttpClientManager(ParagraphThoughtFragment instance, Provider<HttpClientManager> httpClientManagerProvider) {  
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMNetworkManager(ParagraphThoughtFragment instance, Provider<NetworkManager> networkManagerProvider) {  
    instance.mNetworkManager = networkManagerProvider.get();
  }

  public static void injectMAuthorityManager(ParagraphThoughtFragment instance, Provider<AuthorityManager> authorityManagerProvider) {  
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMPraiseManager(ParagraphThoughtFragment instance, Provider<CommentPraiseManager> praiseManagerProvider) {  
    instance.mPraiseManager = praiseManagerProvider.get();
  }
}
