/*
 * A Dagger factory whose get builds a new AccountChangedProxy each time. Whether one instance is
 * shared therefore depends on the component's caching.
 */
package com.meizu.media.ebook.common.base.utils;

import dagger.internal.Factory;

public final class AccountChangedProxy_Factory implements Factory<AccountChangedProxy> {
  /**
   * Holds no state, so a single factory instance serves every caller.
   */
  private static final AccountChangedProxy_Factory INSTANCE = new AccountChangedProxy_Factory();

  @Override
  public AccountChangedProxy get() {
    return new AccountChangedProxy();
  }

  public static Factory<AccountChangedProxy> create() {
    return INSTANCE;
  }
}
