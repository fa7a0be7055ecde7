/*
 * Fills TtsUpdateChecker's clientManager from a Provider, either through injectMembers, which
 * rejects a null instance, or through the static injectClientManager.
 */
package com.meizu.media.ebook.reader.tts;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TtsUpdateChecker_MembersInjector implements MembersInjector<TtsUpdateChecker> {
  private final Provider<HttpClientManager> clientManagerProvider;

  public TtsUpdateChecker_MembersInjector(Provider<HttpClientManager> clientManagerProvider) {  
    // This check only runs when Java assertions are enabled.
    assert clientManagerProvider != null;
    this.clientManagerProvider = clientManagerProvider;
  }

  public static MembersInjector<TtsUpdateChecker> create(Provider<HttpClientManager> clientManagerProvider) {  
    return new TtsUpdateChecker_MembersInjector(clientManagerProvider);
  }

  @Override
  public void injectMembers(TtsUpdateChecker instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so whether checkers share one manager depends on the
    // provider.
    instance.clientManager = clientManagerProvider.get();
  }

  public static void injectClientManager(TtsUpdateChecker instance, Provider<HttpClientManager> clientManagerProvider) {  
    instance.clientManager = clientManagerProvider.get();
  }
}
