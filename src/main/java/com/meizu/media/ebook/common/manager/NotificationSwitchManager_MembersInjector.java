/*
 * Fills NotificationSwitchManager's two field-injected dependencies. Each provider is wrapped in
 * DoubleCheck.lazy, so the Lazy calls its provider on the first get() and returns that same object
 * afterwards. The static inject methods set one field each on a given instance, without the null
 * check that injectMembers performs.
 */
package com.meizu.media.ebook.common.manager;

import com.meizu.media.ebook.common.base.http.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class NotificationSwitchManager_MembersInjector implements MembersInjector<NotificationSwitchManager> {
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<NetworkManager> networkManagerProvider;

  public NotificationSwitchManager_MembersInjector(Provider<AuthorityManager> authorityManagerProvider, Provider<NetworkManager> networkManagerProvider) {
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public void injectMembers(NotificationSwitchManager instance) {
    // A null instance is rejected with an exception before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Wrapping happens at injection time, so no AuthorityManager is created until code first calls
    // get() on the Lazy.
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
    instance.mNetworkManager = DoubleCheck.lazy(networkManagerProvider);
  }

  public static MembersInjector<NotificationSwitchManager> create(Provider<AuthorityManager> authorityManagerProvider, Provider<NetworkManager> networkManagerProvider) {
    return new NotificationSwitchManager_MembersInjector(authorityManagerProvider, networkManagerProvider);
  }

  public static void injectMAuthorityManager(NotificationSwitchManager instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
  }

  public static void injectMNetworkManager(NotificationSwitchManager instance, Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = DoubleCheck.lazy(networkManagerProvider);
  }
}
