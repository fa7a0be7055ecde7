/*
 * Dagger factory for BookContentManager: get builds a new instance with the no-argument
 * constructor and passes it through the members injector before returning it.
 */
package com.meizu.media.ebook.common.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookContentManager_Factory implements Factory<BookContentManager> {
  /**
   * Always true, so the constructor's assert never rejects a null injector.
   */
  private static final boolean assertionsOff;
  private final MembersInjector<BookContentManager> membersInjector;

  static {
    assertionsOff = true;
  }

  public BookContentManager_Factory(MembersInjector<BookContentManager> membersInjector) {
    assert assertionsOff || membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BookContentManager get() {
    return MembersInjectors.injectMembers(membersInjector, new BookContentManager());
  }

  public static Factory<BookContentManager> create(
      MembersInjector<BookContentManager> membersInjector) {
    return new BookContentManager_Factory(membersInjector);
  }
}
