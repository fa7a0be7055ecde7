/*
 * Supplies AttendingAuthorFragment with its AttendingManager by reading the provider given at
 * construction. injectMembers and the static injectMAttendingManager both set mAttendingManager
 * from provider.get(). The fragment's loaders and click handlers use that field, so injection must
 * run before they do. A null instance makes injectMembers throw a NullPointerException.
 */
package com.meizu.media.ebook.bookstore.content.bookstore;

import com.meizu.media.ebook.common.manager.AttendingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendingAuthorFragment_MembersInjector implements MembersInjector<AttendingAuthorFragment> {
  private final Provider<AttendingManager> attendingManagerProvider;

  public AttendingAuthorFragment_MembersInjector(Provider<AttendingManager> attendingManagerProvider) {  
    // The assert checks the provider only when assertions are enabled.
    assert attendingManagerProvider != null;
    this.attendingManagerProvider = attendingManagerProvider;
  }

  public static MembersInjector<AttendingAuthorFragment> create(Provider<AttendingManager> attendingManagerProvider) {  
      return new AttendingAuthorFragment_MembersInjector(attendingManagerProvider);
  }

  @Override
  public void injectMembers(AttendingAuthorFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAttendingManager = attendingManagerProvider.get();
  }

  public static void injectMAttendingManager(AttendingAuthorFragment instance, Provider<AttendingManager> attendingManagerProvider) {
    instance.mAttendingManager = attendingManagerProvider.get();
  }
}
