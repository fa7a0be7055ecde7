/*
 * Creates CommentPraiseManager instances for the dependency graph. get builds a new object with
 * the empty constructor on every call, then hands it to the held MembersInjector to fill its
 * fields before returning it.
 */
package com.meizu.media.ebook.reader.thought;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CommentPraiseManager_Factory implements Factory<CommentPraiseManager> {
  private final MembersInjector<CommentPraiseManager> membersInjector;

  public CommentPraiseManager_Factory(MembersInjector<CommentPraiseManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CommentPraiseManager get() {
    return MembersInjectors.injectMembers(membersInjector, new CommentPraiseManager());
  }

  public static Factory<CommentPraiseManager> create(
      MembersInjector<CommentPraiseManager> membersInjector) {
    return new CommentPraiseManager_Factory(membersInjector);
  }
}
