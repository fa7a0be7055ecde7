/*
 * Dagger members injector that fills TtsHelper's networkManager field from a provider.
 */
package com.meizu.media.ebook.reader.reader.common;

import com.meizu.media.ebook.common.base.http.NetworkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TtsHelper_MembersInjector implements MembersInjector<TtsHelper> {
  private final Provider<NetworkManager> networkManagerProvider;

  public TtsHelper_MembersInjector(Provider<NetworkManager> networkManagerProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider fails later, at
    // injection.
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<TtsHelper> create(Provider<NetworkManager> networkManagerProvider) {
      return new TtsHelper_MembersInjector(networkManagerProvider);
  }

  @Override
  public void injectMembers(TtsHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() on the provider, so whether instances are shared depends on the
    // provider's binding.
    instance.networkManager = networkManagerProvider.get();
  }

  public static void injectNetworkManager(TtsHelper instance, Provider<NetworkManager> networkManagerProvider) {
    instance.networkManager = networkManagerProvider.get();
  }
}
