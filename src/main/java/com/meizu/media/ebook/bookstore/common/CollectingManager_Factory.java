/*
 * Creates CollectingManager instances for Dagger. get calls the no-argument constructor and then
 * runs the members injector to fill the injected fields before returning the instance.
 */
package com.meizu.media.ebook.bookstore.common;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class CollectingManager_Factory implements Factory<CollectingManager> {
  private final MembersInjector<CollectingManager> membersInjector;
  
  public CollectingManager_Factory(MembersInjector<CollectingManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CollectingManager get() {
    // Each get call builds a new instance.
    return MembersInjectors.injectMembers(membersInjector, new CollectingManager());
  }

  public static Factory<CollectingManager> create(MembersInjector<CollectingManager> membersInjector) {    
    return new CollectingManager_Factory(membersInjector);
  }
}
