/*
 * Dagger injector that sets GetChapterContent's mHttpClientManager from a provider. It does this
 * either through injectMembers, which rejects a null target, or through the static single-field
 * method. The provider is asked for an object on every call.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetChapterContent_MembersInjector
    implements MembersInjector<GetChapterContent> {
  private final Provider<HttpClientManager> httpClientManagerProvider;

  public GetChapterContent_MembersInjector(
      Provider<HttpClientManager> httpClientManagerProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails only at the first
    // injection.
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
  }

  public static MembersInjector<GetChapterContent> create(
      Provider<HttpClientManager> httpClientManagerProvider) {
    return new GetChapterContent_MembersInjector(httpClientManagerProvider);
  }

  @Override
  public void injectMembers(GetChapterContent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      GetChapterContent instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }
}
