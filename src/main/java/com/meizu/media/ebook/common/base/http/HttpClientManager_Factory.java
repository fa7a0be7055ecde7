/*
 * A Dagger factory: create returns one shared factory, and each get builds a new
 * HttpClientManager, so any per-scope reuse comes from whatever wraps it.
 */
package com.meizu.media.ebook.common.base.http;

import dagger.internal.Factory;

public final class HttpClientManager_Factory implements Factory<HttpClientManager> {
  private static final HttpClientManager_Factory instance = new HttpClientManager_Factory();
  
  @Override
  public HttpClientManager get() {
    return new HttpClientManager();
  }

  public static Factory<HttpClientManager> create() {
    return instance;
  }
}
