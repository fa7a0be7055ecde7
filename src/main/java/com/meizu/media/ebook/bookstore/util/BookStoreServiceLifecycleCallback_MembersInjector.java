/*
 * Dagger members injector that fills the mCollectingManager field of a lifecycle callback from a
 * provider. The component obtains it through create and then calls injectMembers on each instance.
 * The static helper sets the same field directly from a provider passed in by the caller.
 */
package com.meizu.media.ebook.bookstore.util;

import com.meizu.media.ebook.bookstore.common.CollectingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookStoreServiceLifecycleCallback_MembersInjector implements MembersInjector<BookStoreServiceLifecycleCallback> {
  
  private final Provider<CollectingManager> collectingManagerProvider;

  public BookStoreServiceLifecycleCallback_MembersInjector(Provider<CollectingManager> collectingManagerProvider) {  
    assert collectingManagerProvider != null;
    this.collectingManagerProvider = collectingManagerProvider;
  }

  public static MembersInjector<BookStoreServiceLifecycleCallback> create(Provider<CollectingManager> collectingManagerProvider) {    return new BookStoreServiceLifecycleCallback_MembersInjector(collectingManagerProvider);
  }

  @Override
  public void injectMembers(BookStoreServiceLifecycleCallback instance) {    if (instance == null) {      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mCollectingManager = collectingManagerProvider.get();
  }

  public static void injectMCollectingManager(BookStoreServiceLifecycleCallback instance, Provider<CollectingManager> collectingManagerProvider) {
    instance.mCollectingManager = collectingManagerProvider.get();
  }
}
