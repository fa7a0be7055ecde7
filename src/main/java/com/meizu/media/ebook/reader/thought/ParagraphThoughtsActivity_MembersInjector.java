/*
 * Fills ParagraphThoughtsActivity's NetworkManager and AuthorityManager fields from two
 * javax.inject providers, as a Dagger MembersInjector. The providers are fixed at construction.
 * injectMembers reads each one once per call and writes straight into the activity's
 * package-private fields, which is why those fields cannot be private.
 */
package com.meizu.media.ebook.reader.thought;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ParagraphThoughtsActivity_MembersInjector implements MembersInjector<ParagraphThoughtsActivity> {
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;

  public ParagraphThoughtsActivity_MembersInjector(
      Provider<NetworkManager> networkManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {  
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
  }

  public static MembersInjector<ParagraphThoughtsActivity> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider) {  
      return new ParagraphThoughtsActivity_MembersInjector(
          networkManagerProvider, authorityManagerProvider);
  }

  @Override
  public void injectMembers(ParagraphThoughtsActivity instance) {  
    // A null activity fails fast with NullPointerException before either provider is asked for a
    // value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  /**
   * Static single-field setters let another injector fill one field without building this class.
   * Each call asks the given provider for a value again.
   */
  public static void injectMNetworkManager(
      ParagraphThoughtsActivity instance, Provider<NetworkManager> mNetworkManagerProvider) {
    instance.mNetworkManager = mNetworkManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      ParagraphThoughtsActivity instance, Provider<AuthorityManager> mAuthorityManagerProvider) {
    instance.mAuthorityManager = mAuthorityManagerProvider.get();
  }
}
