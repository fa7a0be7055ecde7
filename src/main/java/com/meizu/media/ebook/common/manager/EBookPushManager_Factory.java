/*
 * Supplies EBookPushManager instances for dependency injection: get builds a new object with the
 * no-argument constructor and runs it through the members injector, so its Lazy fields are set
 * before it is returned.
 */
package com.meizu.media.ebook.common.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EBookPushManager_Factory implements Factory<EBookPushManager> {
  private final MembersInjector<EBookPushManager> membersInjector;

  public EBookPushManager_Factory(MembersInjector<EBookPushManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public EBookPushManager get() {
    return MembersInjectors.injectMembers(membersInjector, new EBookPushManager());
  }

  public static Factory<EBookPushManager> create(MembersInjector<EBookPushManager> membersInjector) {
    return new EBookPushManager_Factory(membersInjector);
  }
}
