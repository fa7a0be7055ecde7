/*
 * Sets the two injected fields of ReaderBuyView, the purchase manager and the network manager,
 * from Dagger providers. injectMembers fills both at once, while the static helpers fill one field
 * each from a given provider.
 */
package com.meizu.media.ebook.reader.reader.common.view;

import com.meizu.media.ebook.common.base.http.NetworkManager;
import com.meizu.media.ebook.common.pay.purchase.PurchaseManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReaderBuyView_MembersInjector implements MembersInjector<ReaderBuyView> {
  private final Provider<PurchaseManager> managerProvider;
  private final Provider<NetworkManager> networkManagerProvider;

  public ReaderBuyView_MembersInjector(
      Provider<PurchaseManager> managerProvider, Provider<NetworkManager> networkManagerProvider) {
    // Java assertions run only with -ea, so otherwise a null provider is accepted here and fails
    // at the first get().
    assert managerProvider != null;
    this.managerProvider = managerProvider;
    assert networkManagerProvider != null;
    this.networkManagerProvider = networkManagerProvider;
  }

  public static MembersInjector<ReaderBuyView> create(
      Provider<PurchaseManager> managerProvider, Provider<NetworkManager> networkManagerProvider) {
    return new ReaderBuyView_MembersInjector(managerProvider, networkManagerProvider);
  }

  @Override
  public void injectMembers(ReaderBuyView instance) {
    // A null view is rejected explicitly instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks the provider again; whether views share one manager depends on the
    // provider's scope.
    instance.manager = managerProvider.get();
    instance.networkManager = networkManagerProvider.get();
  }

  public static void injectManager(
      ReaderBuyView instance, Provider<PurchaseManager> managerProvider) {
    instance.manager = managerProvider.get();
  }

  public static void injectNetworkManager(
      ReaderBuyView instance, Provider<NetworkManager> networkManagerProvider) {
    instance.networkManager = networkManagerProvider.get();
  }
}
