/*
 * Dagger factory for CartManager. get() takes an OKHttpClientManager from its provider, constructs
 * the manager, and then runs the members injector so the PurchaseManager field is set before the
 * instance is returned.
 */
package com.meizu.media.ebook.common.pay;

import com.meizu.media.ebook.common.base.http.OKHttpClientManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CartManager_Factory implements Factory<CartManager> {
  private final MembersInjector<CartManager> membersInjector;
  private final Provider<OKHttpClientManager> providerProvider;

  public CartManager_Factory(MembersInjector<CartManager> membersInjector, Provider<OKHttpClientManager> providerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise null arguments are stored
    // as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  @Override
  public CartManager get() {
    return MembersInjectors.injectMembers(membersInjector, new CartManager(providerProvider.get()));
  }

  public static Factory<CartManager> create(MembersInjector<CartManager> membersInjector, Provider<OKHttpClientManager> providerProvider) {
    return new CartManager_Factory(membersInjector, providerProvider);
  }
}
