/*
 * Sets EBookPushManager's three Lazy dependency fields from providers. injectMembers wraps each
 * provider with DoubleCheck.lazy, so each field resolves its provider on the first get() and
 * reuses that instance afterwards. The static inject methods set one field each, for callers that
 * need only one. create is the entry point used when building the factory.
 */
package com.meizu.media.ebook.common.manager;

import com.meizu.media.ebook.common.base.http.NetworkManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class EBookPushManager_MembersInjector implements MembersInjector<EBookPushManager> {
  private final Provider<NetworkManager> networkManagerProvider;
  private final Provider<AuthorityManager> authorityManagerProvider;
  private final Provider<NotificationSwitchManager> switchManagerProvider;

  public EBookPushManager_MembersInjector(Provider<NetworkManager> networkManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider) {  
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails only on a later get().
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
    assert authorityManagerProvider != null;
    this.authorityManagerProvider = authorityManagerProvider;
    assert switchManagerProvider != null;
    this.switchManagerProvider = switchManagerProvider;
  }

  public static MembersInjector<EBookPushManager> create(
      Provider<NetworkManager> networkManagerProvider,
      Provider<AuthorityManager> authorityManagerProvider,
      Provider<NotificationSwitchManager> switchManagerProvider) {
    return new EBookPushManager_MembersInjector(
        networkManagerProvider, authorityManagerProvider, switchManagerProvider);  
  }

  @Override
  public void injectMembers(EBookPushManager instance) {
    // Rejects a null target with a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  
    // Each call wraps the provider again, so an instance injected twice gets new Lazy objects that
    // resolve separately.
    instance.mNetworkManager = DoubleCheck.lazy(networkManagerProvider);
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
    instance.mSwitchManager = DoubleCheck.lazy(switchManagerProvider);
  }

  public static void injectMNetworkManager(
      EBookPushManager instance, Provider<NetworkManager> networkManagerProvider) {
    instance.mNetworkManager = DoubleCheck.lazy(networkManagerProvider);
  }

  public static void injectMAuthorityManager(
      EBookPushManager instance, Provider<AuthorityManager> authorityManagerProvider) {
    instance.mAuthorityManager = DoubleCheck.lazy(authorityManagerProvider);
  }

  public static void injectMSwitchManager(
      EBookPushManager instance, Provider<NotificationSwitchManager> switchManagerProvider) {
    instance.mSwitchManager = DoubleCheck.lazy(switchManagerProvider);
  }
}
