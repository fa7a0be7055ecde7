/*
 * Fills the EBookPushManager field of a PushMessageReceiver from a provider given at construction;
 * injectMembers and the static injectMEBookPushManager both ask a provider for a value on every
 * call.
 */
package com.meizu.media.ebook.receiver;

import com.meizu.media.ebook.common.manager.EBookPushManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PushMessageReceiver_MembersInjector implements MembersInjector<PushMessageReceiver> {
  private final Provider<EBookPushManager> eBookPushManagerProvider;

  public PushMessageReceiver_MembersInjector(
      Provider<EBookPushManager> eBookPushManagerProvider) {
    // The assert checks for a null provider only when assertions are enabled.
    assert eBookPushManagerProvider != null;
    this.eBookPushManagerProvider = eBookPushManagerProvider;
  }

  public static MembersInjector<PushMessageReceiver> create(
      Provider<EBookPushManager> eBookPushManagerProvider) {
    return new PushMessageReceiver_MembersInjector(eBookPushManagerProvider);
  }

  @Override
  public void injectMembers(PushMessageReceiver instance) {
    // A null receiver fails here with a described NullPointerException before the provider is
    // asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEBookPushManager = eBookPushManagerProvider.get();
  }

  public static void injectMEBookPushManager(
      PushMessageReceiver instance, Provider<EBookPushManager> mEBookPushManagerProvider) {
    instance.mEBookPushManager = mEBookPushManagerProvider.get();
  }
}
