/*
 * Builds NotificationSwitchManager for Dagger. get() constructs it with an OKHttpClientManager
 * from the provider and then runs the members injector, so the Lazy fields are set before the
 * instance is returned.
 */
package com.meizu.media.ebook.common.manager;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationSwitchManager_Factory implements Factory<NotificationSwitchManager> {
  private final MembersInjector<NotificationSwitchManager> membersInjector;
  private final Provider<OKHttpClientManager> httpClientManagerProvider;

  public NotificationSwitchManager_Factory(
      MembersInjector<NotificationSwitchManager> membersInjector,
      Provider<OKHttpClientManager> httpClientManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert httpClientManagerProvider != null;
    this.httpClientManagerProvider = httpClientManagerProvider;
  }

  @Override
  public NotificationSwitchManager get() {
    // Injection follows construction, so the constructor must not use mAuthorityManager or
    // mNetworkManager.
    return MembersInjectors.injectMembers(
        membersInjector, new NotificationSwitchManager(httpClientManagerProvider.get()));
  }

  public static Factory<NotificationSwitchManager> create(
      MembersInjector<NotificationSwitchManager> membersInjector,
      Provider<OKHttpClientManager> httpClientManagerProvider) {
    return new NotificationSwitchManager_Factory(membersInjector, httpClientManagerProvider);
  }
}
