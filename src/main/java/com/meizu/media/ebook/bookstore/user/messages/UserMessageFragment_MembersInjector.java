/*
 * Supplies a UserMessageFragment's mMessageManager field from a Dagger Provider. create wraps a
 * provider in an injector, and injectMembers rejects a null fragment and then assigns
 * provider.get(). The static injectMMessageManager assigns the same field without that null check.
 */
package com.meizu.media.ebook.bookstore.user.messages;

import com.meizu.media.ebook.bookstore.user.data.MessageManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserMessageFragment_MembersInjector implements MembersInjector<UserMessageFragment> {
  private final Provider<MessageManager> messageManagerProvider;

  public UserMessageFragment_MembersInjector(Provider<MessageManager> messageManagerProvider) {  
    // Java assert runs only when assertions are enabled, so a null provider may otherwise pass
    // through.
    assert messageManagerProvider != null;
    this.messageManagerProvider = messageManagerProvider;
  }

  public static MembersInjector<UserMessageFragment> create(
      Provider<MessageManager> messageManagerProvider) {  
    return new UserMessageFragment_MembersInjector(messageManagerProvider);
  }

  @Override
  public void injectMembers(UserMessageFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mMessageManager = messageManagerProvider.get();
  }

  public static void injectMMessageManager(
      UserMessageFragment instance, Provider<MessageManager> messageManagerProvider) {
    instance.mMessageManager = messageManagerProvider.get();
  }
}
