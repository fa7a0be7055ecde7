/*
 * Fills the two @Inject fields of EBookReader from Dagger providers; the component's
 * inject(EBookReader) goes through injectMembers. Whether get on a provider returns a shared or a
 * new instance depends on the binding's scope, which this class does not decide.
 */
package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EBookReader_MembersInjector implements MembersInjector<EBookReader> {
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<AuthorityManager> authorManagerProvider;

  public EBookReader_MembersInjector(Provider<NetworkManager> networkManagerProvider, Provider<AuthorityManager> authorManagerProvider) {  
    // Asserts run only when assertions are enabled, so otherwise a null provider shows up later as
    // a NullPointerException in injectMembers.
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert authorManagerProvider != null;
    this.authorManagerProvider = authorManagerProvider;
  }

  public static MembersInjector<EBookReader> create(Provider<NetworkManager> networkManagerProvider, Provider<AuthorityManager> authorManagerProvider) {  
      return new EBookReader_MembersInjector(networkManagerProvider, authorManagerProvider);
  }

  @Override
  public void injectMembers(EBookReader instance) {  
    // Null is rejected up front with a clear message rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetworkManager = networkManagerProvider.get();
    instance.mAuthorManager = authorManagerProvider.get();
  }

  /**
   * These static helpers each set one field, without the null check that injectMembers performs.
   */
  public static void injectMNetworkManager(EBookReader instance, Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = networkManagerProvider.get();
  }

  public static void injectMAuthorManager(EBookReader instance, Provider<AuthorityManager> authorManagerProvider) {
    instance.mAuthorManager = authorManagerProvider.get();
  }
}
