/*
 * Sets AddReportFragment's mCommentManager from a Provider. injectMembers assigns whatever
 * provider.get() returns on each call and throws NullPointerException for a null fragment. The
 * static injectMCommentManager does the same assignment with a caller-given provider and does no
 * null check of the fragment.
 */
package com.meizu.media.ebook.reader.thought;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddReportFragment_MembersInjector implements MembersInjector<AddReportFragment> {
  private final Provider<CommentManager> provider;

  public AddReportFragment_MembersInjector(Provider<CommentManager> provider){
    assert provider != null;
    this.provider = provider;
  }

  public static MembersInjector<AddReportFragment> create(Provider<CommentManager> provider) {
    return new AddReportFragment_MembersInjector(provider);
  }

  @Override
  public void injectMembers(AddReportFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      instance.mCommentManager = provider.get();
    }
  }

  public static void injectMCommentManager(AddReportFragment instance, Provider<CommentManager> mCommentManagerProvider) {
    instance.mCommentManager = mCommentManagerProvider.get();
  }
}
