/*
 * Dagger factory that creates a new CommentManager on every get() and passes it to the members
 * injector, which fills its @Inject fields.
 */
package com.meizu.media.ebook.reader.thought;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentManager_Factory implements Factory<CommentManager> {
  private final MembersInjector<CommentManager> mMembersInjector;

  public CommentManager_Factory(MembersInjector<CommentManager> mMembersInjector) {
    // This null check runs only when Java assertions are enabled.
    assert mMembersInjector != null;
    this.mMembersInjector = mMembersInjector;
  }

  @Override
  public CommentManager get() {
    // The no-argument constructor does nothing, so every field comes from the injector.
    return MembersInjectors.injectMembers(mMembersInjector, new CommentManager());
  }

  public static Factory<CommentManager> create(MembersInjector<CommentManager> mMembersInjector) {
    return new CommentManager_Factory(mMembersInjector);
  }
}
