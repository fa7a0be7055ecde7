/*
 * Produces AttendingManager instances for Dagger: get builds one with the no-argument constructor,
 * then fills its injected fields through the supplied MembersInjector.
 */
package com.meizu.media.ebook.common.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

/**
 * A {@link Factory} for {@link AttendingManager} instances, which support injection into a
 * {@link MembersInjector}.
 *
 */
public final class AttendingManager_Factory implements Factory<AttendingManager> {
  private final MembersInjector<AttendingManager> membersInjector;

  public AttendingManager_Factory(MembersInjector<AttendingManager> membersInjector) {
    // This check runs only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public AttendingManager get() {
    return MembersInjectors.injectMembers(membersInjector, new AttendingManager());
  }

  public static Factory<AttendingManager> create(
      MembersInjector<AttendingManager> membersInjector) {
    return new AttendingManager_Factory(membersInjector);
  }
}
