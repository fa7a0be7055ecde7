/*
 * Dagger factory for NetworkManager: each get() builds a new NetworkManager from the Context that
 * the provider returns.
 */
package com.meizu.media.ebook.common.base.http;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private static final boolean $assertionsOff;

  static {
    // The flag is fixed at true, so the constructor's null check never throws and a null provider
    // only fails later, in get().
    $assertionsOff = true;
  }

  private final Provider<Context> contextProvider;

  public NetworkManager_Factory(Provider<Context> contextProvider) {
    if (!$assertionsOff && contextProvider == null) {
      throw new AssertionError();
    }
    this.contextProvider = contextProvider;
  }

  @Override
  public NetworkManager get() {
    // A new manager runs its forced network update in its constructor.
    return new NetworkManager(contextProvider.get());
  }

  public static Factory<NetworkManager> create(Provider<Context> contextProvider) {
    return new NetworkManager_Factory(contextProvider);
  }
}
