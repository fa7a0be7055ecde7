/*
 * Supplies PushMessageReceiver instances: each get creates a new receiver and passes it with the
 * stored injector to MembersInjectors.injectMembers, which fills its manager field. create is the
 * static way to build the factory.
 */
package com.meizu.media.ebook.receiver;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class PushMessageReceiver_Factory implements Factory<PushMessageReceiver> {
  private final MembersInjector<PushMessageReceiver> membersInjector;

  public PushMessageReceiver_Factory(MembersInjector<PushMessageReceiver> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public PushMessageReceiver get() {  
    return MembersInjectors.injectMembers(
        membersInjector, new PushMessageReceiver());
  }

  public static Factory<PushMessageReceiver> create(
      MembersInjector<PushMessageReceiver> membersInjector) {  
    return new PushMessageReceiver_Factory(membersInjector);
  }
}
