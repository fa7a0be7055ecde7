/*
 * A Dagger factory: each get() builds a new BookShelfManager with its no-argument constructor and
 * then fills its injected fields through the given MembersInjector.
 */
package com.meizu.media.ebook.bookstore.bookshelf;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookShelfManager_Factory implements Factory<BookShelfManager> {
  private final MembersInjector<BookShelfManager> membersInjector;

  public BookShelfManager_Factory(MembersInjector<BookShelfManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BookShelfManager get() {
    return MembersInjectors.injectMembers(
        membersInjector, new BookShelfManager());
  }

  public static Factory<BookShelfManager> create(
      MembersInjector<BookShelfManager> membersInjector) {
    return new BookShelfManager_Factory(membersInjector);
  }
}
