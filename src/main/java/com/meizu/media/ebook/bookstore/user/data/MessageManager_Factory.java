/*
 * Supplies MessageManager instances to the injection graph: each get() builds a fresh
 * MessageManager with its no-argument constructor and passes it through the members injector, so
 * its fields are filled before it is returned. create wraps an injector in a new factory.
 */
package com.meizu.media.ebook.bookstore.user.data;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class MessageManager_Factory implements Factory<MessageManager> {
  private final MembersInjector<MessageManager> membersInjector;

  public MessageManager_Factory(MembersInjector<MessageManager> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  /**
   * A new MessageManager on every call, filled by the members injector.
   */
  @Override
  public MessageManager get() {
    return MembersInjectors.injectMembers(membersInjector, new MessageManager());
  }

  public static Factory<MessageManager> create(MembersInjector<MessageManager> membersInjector) {
    return new MessageManager_Factory(membersInjector);
  }
}
