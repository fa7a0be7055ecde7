/*
 * Fills the HttpClientManager field of a MessageManager from a provider. injectMembers rejects a
 * null instance, then asks the provider for a value. The static injectMHttpClientManager sets the
 * same single field but skips the null check. create wraps a provider in a new injector.
 */
package com.meizu.media.ebook.bookstore.user.data;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageManager_MembersInjector implements MembersInjector<MessageManager> {
  private final Provider<HttpClientManager> httpClientManagerProvider;

  public MessageManager_MembersInjector(Provider<HttpClientManager> httpClientManagerProvider) {
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
  }

  public static MembersInjector<MessageManager> create(
      Provider<HttpClientManager> httpClientManagerProvider) {
    return new MessageManager_MembersInjector(httpClientManagerProvider);
  }

  @Override
  public void injectMembers(MessageManager instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again for every injected instance, so whether two managers share one
    // HttpClientManager depends on the provider, not on this class.
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      MessageManager instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }
}
