/*
 * Dagger members injector that fills the mHttpClientManager field of a TtsBackgroundDownloader
 * from the HttpClientManager provider given at construction. Callers get one through create() and
 * then call injectMembers(), which calls the provider's get() again on every call rather than
 * caching the value.
 */
package com.meizu.media.ebook.reader.tts;

import com.meizu.media.ebook.common.base.http.HttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TtsBackgroundDownloader_MembersInjector implements MembersInjector<TtsBackgroundDownloader> {
  private final Provider<HttpClientManager> mHttpClientManagerProvider;

  public TtsBackgroundDownloader_MembersInjector(
      Provider<HttpClientManager> mHttpClientManagerProvider) {  
    assert mHttpClientManagerProvider != null;
    this.mHttpClientManagerProvider = mHttpClientManagerProvider;
  }

  public static MembersInjector<TtsBackgroundDownloader> create(
      Provider<HttpClientManager> mHttpClientManagerProvider) {    
    return new TtsBackgroundDownloader_MembersInjector(mHttpClientManagerProvider);
  }  

  @Override
  public void injectMembers(TtsBackgroundDownloader instance) {
    // A null target is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }    
    instance.mHttpClientManager = mHttpClientManagerProvider.get();
  }

  /**
   * Static variant for setting this one field; unlike injectMembers it does no null check on the
   * instance.
   */
  public static void injectMHttpClientManager(
      TtsBackgroundDownloader instance, Provider<HttpClientManager> mHttpClientManagerProvider) {    
    instance.mHttpClientManager = mHttpClientManagerProvider.get();
  }
}
