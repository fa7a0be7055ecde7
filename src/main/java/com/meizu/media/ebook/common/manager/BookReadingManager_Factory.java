/*
 * Builds BookReadingManager objects for dependency injection: get() makes a new instance with the
 * no-argument constructor and passes it through the stored members injector, so every dependency
 * field is set before the object is returned.
 */
package com.meizu.media.ebook.common.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class BookReadingManager_Factory implements Factory<BookReadingManager> {
  private final MembersInjector<BookReadingManager> membersInjector;

  public BookReadingManager_Factory(MembersInjector<BookReadingManager> membersInjector) {
    // Java assert runs only when assertions are enabled, so a null injector may otherwise be
    // stored silently.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public BookReadingManager get() {
    // Each call returns a distinct, fully injected instance.
    return MembersInjectors.injectMembers(membersInjector, new BookReadingManager());
  }

  public static Factory<BookReadingManager> create(
      MembersInjector<BookReadingManager> membersInjector) {
    return new BookReadingManager_Factory(membersInjector);
  }
}
