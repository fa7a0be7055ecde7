/*
 * Dagger injector that sets GetDownloadUrl's httpsApiService from a provider, either in
 * injectMembers, which rejects a null target, or in the static single-field method. Each call
 * pulls a fresh object from the provider, so sharing depends on its scope.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.serverapi.api.HttpsApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetDownloadUrl_MembersInjector implements MembersInjector<GetDownloadUrl> {
  private final Provider<HttpsApiService> httpsApiServiceProvider;

  public GetDownloadUrl_MembersInjector(Provider<HttpsApiService> httpsApiServiceProvider) {
    // Checked only when assertions are enabled.
    assert httpsApiServiceProvider != null;
    this.httpsApiServiceProvider = httpsApiServiceProvider;
  }

  public static MembersInjector<GetDownloadUrl> create(
      Provider<HttpsApiService> httpsApiServiceProvider) {
    return new GetDownloadUrl_MembersInjector(httpsApiServiceProvider);
  }

  @Override
  public void injectMembers(GetDownloadUrl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.httpsApiService = httpsApiServiceProvider.get();
  }

  public static void injectHttpsApiService(
      GetDownloadUrl instance, Provider<HttpsApiService> httpsApiServiceProvider) {
    instance.httpsApiService = httpsApiServiceProvider.get();
  }
}
