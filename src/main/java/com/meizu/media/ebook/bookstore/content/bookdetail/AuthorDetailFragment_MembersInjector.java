/*
 * Fills an AuthorDetailFragment's mAttendingManager field from a Provider: the constructor or
 * create stores the provider, and each injectMembers call asks it for a value and writes it into
 * the fragment.
 */
package com.meizu.media.ebook.bookstore.content.bookdetail;

import com.meizu.media.ebook.common.manager.AttendingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthorDetailFragment_MembersInjector
    implements MembersInjector<AuthorDetailFragment> {
  private final Provider<AttendingManager> mAttendingManagerProvider;

  public AuthorDetailFragment_MembersInjector(Provider<AttendingManager> mAttendingManagerProvider) {

    // Checked only when assertions are enabled; otherwise a null provider is stored as given.
    assert mAttendingManagerProvider != null;
    this.mAttendingManagerProvider = mAttendingManagerProvider;
  }

  public static MembersInjector<AuthorDetailFragment> create(
    Provider<AttendingManager> mAttendingManagerProvider) {
    return new AuthorDetailFragment_MembersInjector(mAttendingManagerProvider);
  }

  @Override
  public void injectMembers(AuthorDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mAttendingManager = mAttendingManagerProvider.get();
  }

  /**
   * Static form for this one field, taking the provider per call instead of the stored one.
   */
  public static void injectMAttendingManager(AuthorDetailFragment instance,
      Provider<AttendingManager> mAttendingManagerProvider) {
    instance.mAttendingManager = mAttendingManagerProvider.get();
  }
}
