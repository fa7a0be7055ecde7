/*
 * Fills the three @Inject fields of UpdateNotificationFragment from Dagger providers. The
 * constructor stores one provider per field, and create is a static factory that does the same.
 * injectMembers calls get on each provider and assigns the authority, switch and network managers
 * in that order. The static inject methods each set one field from a provider passed in, without
 * needing an injector instance.
 */
package com.meizu.media.ebook.bookstore.user.settings;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.manager.NotificationSwitchManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateNotificationFragment_MembersInjector
    implements MembersInjector<UpdateNotificationFragment> {
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<NotificationSwitchManager> switchManagerProvider;
  private final Provider<NetworkManager> networkManagerProvider;

  public UpdateNotificationFragment_MembersInjector(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    // These asserts check for null providers only when assertions are enabled at run time.
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert switchManagerProvider != null;
    this.switchManagerProvider = switchManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<UpdateNotificationFragment> create(
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider,
      Provider<NetworkManager> networkManagerProvider) {
    return new UpdateNotificationFragment_MembersInjector(
        authorityManagerProvider, switchManagerProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(UpdateNotificationFragment instance) {
    // A null instance fails with a NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether instances are shared depends on that provider.
    instance.mAuthorityManager = authorityManagerProvider.get();
    instance.mSwitchManager = switchManagerProvider.get();
    instance.mNetworkManager = networkManagerProvider.get();
  }

  public static void injectMAuthorityManager(
      UpdateNotificationFragment instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = authorityManagerProvider.get();
  }

  public static void injectMSwitchManager(
      UpdateNotificationFragment instance, Provider<NotificationSwitchManager> switchManagerProvider) {
    instance.mSwitchManager = switchManagerProvider.get();
  }

  public static void injectMNetworkManager(
      UpdateNotificationFragment instance, Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = networkManagerProvider.get();
  }
}
