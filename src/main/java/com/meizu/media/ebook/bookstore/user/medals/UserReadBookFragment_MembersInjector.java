/*
 * Fills the OKHttpClientManager field of a UserReadBookFragment from a provider. injectMembers
 * refuses a null fragment and then takes a value from the provider. The static
 * injectMOKHttpClientManager sets the same field without the null check, and create wraps a
 * provider in a new injector.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserReadBookFragment_MembersInjector implements MembersInjector<UserReadBookFragment> {
  private final Provider<OKHttpClientManager> oKHttpClientManagerProvider;

  public UserReadBookFragment_MembersInjector(Provider<OKHttpClientManager> oKHttpClientManagerProvider) {
    assert oKHttpClientManagerProvider != null;
    this.oKHttpClientManagerProvider = oKHttpClientManagerProvider;
  }

  public static MembersInjector<UserReadBookFragment> create(
      Provider<OKHttpClientManager> oKHttpClientManagerProvider) {
    return new UserReadBookFragment_MembersInjector(oKHttpClientManagerProvider);
  }

  @Override
  public void injectMembers(UserReadBookFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injected fragment, so whether fragments share a manager
    // depends on the provider.
    instance.mOKHttpClientManager = oKHttpClientManagerProvider.get();
  }

  public static void injectMOKHttpClientManager(
      UserReadBookFragment instance, Provider<OKHttpClientManager> oKHttpClientManagerProvider) {
    instance.mOKHttpClientManager = oKHttpClientManagerProvider.get();
  }
}
