/*
 * Dagger members injector that fills the three @Inject fields of DangFileDownloadObservable from
 * providers. The constructor keeps the providers. injectMembers pulls one object from each
 * provider at call time and writes it into the package-private fields, which is why those fields
 * cannot be private. Each static inject method sets a single field.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.base.http.HttpClientManager;
import com.meizu.media.ebook.common.download.DownloadApiService;
import com.meizu.media.ebook.common.serverapi.ServerConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DangFileDownloadObservable_MembersInjector
    implements MembersInjector<DangFileDownloadObservable> {
  private final Provider<DownloadApiService> downloadApiServiceProvider;
  private final Provider<ServerConfigManager> serverConfigManagerProvider;
  private final Provider<HttpClientManager> httpClientManagerProvider;

  public DangFileDownloadObservable_MembersInjector(
      Provider<DownloadApiService> downloadApiServiceProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider is accepted
    // here and fails only on first use.
    assert downloadApiServiceProvider != null;
    this.downloadApiServiceProvider = downloadApiServiceProvider;
    assert serverConfigManagerProvider != null;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
  }

  public static MembersInjector<DangFileDownloadObservable> create(
      Provider<DownloadApiService> downloadApiServiceProvider,
      Provider<ServerConfigManager> serverConfigManagerProvider,
      Provider<HttpClientManager> httpClientManagerProvider) {
    return new DangFileDownloadObservable_MembersInjector(
        downloadApiServiceProvider, serverConfigManagerProvider, httpClientManagerProvider);
  }

  @Override
  public void injectMembers(DangFileDownloadObservable instance) {
    // A null target is rejected before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on every injection, so whether instances are shared depends on each provider's
    // scope.
    instance.mDownloadService = downloadApiServiceProvider.get();
    instance.mConfigManager = serverConfigManagerProvider.get();
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }

  public static void injectMDownloadService(
      DangFileDownloadObservable instance, Provider<DownloadApiService> downloadApiServiceProvider) {
    instance.mDownloadService = downloadApiServiceProvider.get();
  }

  public static void injectMConfigManager(
      DangFileDownloadObservable instance,
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    instance.mConfigManager = serverConfigManagerProvider.get();
  }

  public static void injectMHttpClientManager(
      DangFileDownloadObservable instance, Provider<HttpClientManager> httpClientManagerProvider) {
    instance.mHttpClientManager = httpClientManagerProvider.get();
  }
}
