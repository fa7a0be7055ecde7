/*
 * Dagger factory that keeps one shared factory instance, yet each get() constructs a new
 * OKHttpClientManager with its own clients and listeners.
 */
package com.meizu.media.ebook.common.base.http;

import dagger.internal.Factory;

public final class OKHttpClientManager_Factory implements Factory<OKHttpClientManager> {
  private static final OKHttpClientManager_Factory instance = new OKHttpClientManager_Factory();

  @Override
  public OKHttpClientManager get() {
    return new OKHttpClientManager();
  }

  public static Factory<OKHttpClientManager> create() {
    return instance;
  }
}
