/*
 * Fills the ApiService and RouterProxy fields of a ReaderEndPageActivity from two providers.
 * injectMembers sets both fields after rejecting a null activity, and the static methods set one
 * field each from a provider passed in directly. The constructor asserts that both providers are
 * non-null, which only takes effect when Java assertions are enabled.
 */
package com.meizu.media.ebook.reader.reader.common;

import com.meizu.media.ebook.common.serverapi.api.ApiService;
import com.ralvania.router.RouterProxy;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderEndPageActivity_MembersInjector
    implements MembersInjector<ReaderEndPageActivity> {
  private final Provider<ApiService> serviceProvider;
  private final Provider<RouterProxy> routerProxyProvider;

  public ReaderEndPageActivity_MembersInjector(
      Provider<ApiService> serviceProvider, Provider<RouterProxy> routerProxyProvider) {
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert routerProxyProvider != null;
    this.routerProxyProvider = routerProxyProvider;
  }

  public static MembersInjector<ReaderEndPageActivity> create(
      Provider<ApiService> serviceProvider, Provider<RouterProxy> routerProxyProvider) {
    return new ReaderEndPageActivity_MembersInjector(serviceProvider, routerProxyProvider);
  }

  @Override
  public void injectMembers(ReaderEndPageActivity instance) {
    // A null activity fails before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // service is assigned first; if its provider throws, mRouterProxy stays unset.
    instance.service = serviceProvider.get();
    instance.mRouterProxy = routerProxyProvider.get();
  }

  /**
   * No null check on instance here, so a null activity fails only after the provider has been
   * called.
   */
  public static void injectService(
      ReaderEndPageActivity instance, Provider<ApiService> serviceProvider) {
    instance.service = serviceProvider.get();
  }

  public static void injectMRouterProxy(
      ReaderEndPageActivity instance, Provider<RouterProxy> routerProxyProvider) {
    instance.mRouterProxy = routerProxyProvider.get();
  }
}
