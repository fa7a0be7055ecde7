/*
 * Each get() builds a new ReaderCase with its no-argument constructor, then passes it to the
 * stored MembersInjector, so the object is returned with its injected fields already filled.
 */
package com.meizu.media.ebook.reader.reader.common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ReaderCase_Factory implements Factory<ReaderCase> {
  private final MembersInjector<ReaderCase> membersInjector;

  public ReaderCase_Factory(MembersInjector<ReaderCase> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ReaderCase get() {
    return MembersInjectors.injectMembers(membersInjector, new ReaderCase());
  }

  public static Factory<ReaderCase> create(MembersInjector<ReaderCase> membersInjector) {
    return new ReaderCase_Factory(membersInjector);
  }
}
