/*
 * Dagger factory that builds a RewardManager with its no-argument constructor and then hands it to
 * the members injector to fill its three service fields. Each get() call creates a new instance.
 */
package com.meizu.media.ebook.common.manager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class RewardManager_Factory implements Factory<RewardManager> {
  /**
   * When assertions are disabled, the constructor's null check is skipped.
   */
  private static final boolean $assertionsDisabled = !RewardManager_Factory.class.desiredAssertionStatus();
  
  private final MembersInjector<RewardManager> membersInjector;
  
  public RewardManager_Factory(MembersInjector<RewardManager> membersInjector) {
    if (!$assertionsDisabled && membersInjector == null)
      throw new AssertionError(); 
    this.membersInjector = membersInjector;
  }
  
  public static Factory<RewardManager> create(MembersInjector<RewardManager> membersInjector) {
    return new RewardManager_Factory(membersInjector);
  }
  
  @Override
  public RewardManager get() {
    // Injection happens after construction, so RewardManager's constructor cannot use the injected
    // fields.
    return MembersInjectors.injectMembers(this.membersInjector, new RewardManager());
  }
}
