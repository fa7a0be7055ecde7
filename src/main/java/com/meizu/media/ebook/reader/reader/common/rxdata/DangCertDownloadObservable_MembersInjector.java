/*
 * Sets DangCertDownloadObservable's mConfigManager from a Dagger Provider of ServerConfigManager.
 * injectMembers rejects a null target with a NullPointerException, while the static
 * injectMConfigManager assigns the field directly without that check.
 */
package com.meizu.media.ebook.reader.reader.common.rxdata;

import com.meizu.media.ebook.common.serverapi.ServerConfigManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DangCertDownloadObservable_MembersInjector
    implements MembersInjector<DangCertDownloadObservable> {
  private final Provider<ServerConfigManager> serverConfigManagerProvider;

  public DangCertDownloadObservable_MembersInjector(
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    // A Java assert that is checked only when assertions are enabled; otherwise a null provider
    // fails later at get().
    assert serverConfigManagerProvider != null;
    this.serverConfigManagerProvider = serverConfigManagerProvider;
  }

  public static MembersInjector<DangCertDownloadObservable> create(
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    return new DangCertDownloadObservable_MembersInjector(serverConfigManagerProvider);
  }

  @Override
  public void injectMembers(DangCertDownloadObservable instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on each injection, so whether instances share one ServerConfigManager
    // follows the provider's scope.
    instance.mConfigManager = serverConfigManagerProvider.get();
  }

  public static void injectMConfigManager(
      DangCertDownloadObservable instance,
      Provider<ServerConfigManager> serverConfigManagerProvider) {
    instance.mConfigManager = serverConfigManagerProvider.get();
  }
}
