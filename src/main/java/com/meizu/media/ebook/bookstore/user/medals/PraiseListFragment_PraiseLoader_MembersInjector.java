/*
 * Sets a PraiseLoader's praise service field from a Dagger provider. create wraps the provider,
 * and injectMembers rejects a null loader and asks the provider for a value on each call. The
 * static method sets the same field without the null check.
 */
package com.meizu.media.ebook.bookstore.user.medals;

import com.meizu.media.ebook.common.serverapi.api.Praise;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PraiseListFragment_PraiseLoader_MembersInjector
    implements MembersInjector<PraiseListFragment.PraiseLoader> {
  private final Provider<Praise.PraiseService> praiseServiceProvider;

  public PraiseListFragment_PraiseLoader_MembersInjector(
      Provider<Praise.PraiseService> praiseServiceProvider) {
    // Asserts run only when assertions are enabled; otherwise a null provider fails on its first
    // get.
    assert praiseServiceProvider != null;
    this.praiseServiceProvider = praiseServiceProvider;
  }

  public static MembersInjector<PraiseListFragment.PraiseLoader> create(
      Provider<Praise.PraiseService> praiseServiceProvider) {
    return new PraiseListFragment_PraiseLoader_MembersInjector(praiseServiceProvider);
  }

  @Override
  public void injectMembers(PraiseListFragment.PraiseLoader instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mPraiseService = praiseServiceProvider.get();
  }

  public static void injectMPraiseService(
      PraiseListFragment.PraiseLoader instance,
      Provider<Praise.PraiseService> praiseServiceProvider) {
    instance.mPraiseService = praiseServiceProvider.get();
  }
}
