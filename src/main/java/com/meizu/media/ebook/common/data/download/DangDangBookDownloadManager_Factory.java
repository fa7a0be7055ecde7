/*
 * Supplies DangDangBookDownloadManager to Dagger: get() calls the no-argument constructor, then
 * runs the stored MembersInjector, so the @Inject fields are set only after the constructor has
 * finished.
 */
package com.meizu.media.ebook.common.data.download;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class DangDangBookDownloadManager_Factory implements Factory<DangDangBookDownloadManager> {
  private final MembersInjector<DangDangBookDownloadManager> membersInjector;
  
  public DangDangBookDownloadManager_Factory(MembersInjector<DangDangBookDownloadManager> membersInjector) {
    // A null injector is rejected only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }
  
  @Override
  public DangDangBookDownloadManager get() {
    return MembersInjectors.injectMembers(this.membersInjector, new DangDangBookDownloadManager());
  }
  
  public static Factory<DangDangBookDownloadManager> create(MembersInjector<DangDangBookDownloadManager> membersInjector) {
    return new DangDangBookDownloadManager_Factory(membersInjector);
  }
}
