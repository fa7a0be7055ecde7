/*
 * Builds a ChineseAllDownloadManager for injection. Each get() calls the constructor, which starts
 * both download pipelines, and then fills the injected fields through the members injector.
 */
package com.meizu.media.ebook.common.data.download;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class ChineseAllDownloadManager_Factory implements Factory<ChineseAllDownloadManager> {
  private final MembersInjector<ChineseAllDownloadManager> membersInjector;

  public ChineseAllDownloadManager_Factory(MembersInjector<ChineseAllDownloadManager> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public ChineseAllDownloadManager get() {  
    // mHttpClientManager is set only after the constructor returns; the pipelines first use it
    // when a batch arrives.
    return MembersInjectors.injectMembers(membersInjector, new ChineseAllDownloadManager());
  }

  public static Factory<ChineseAllDownloadManager> create(MembersInjector<ChineseAllDownloadManager> membersInjector) {  
      return new ChineseAllDownloadManager_Factory(membersInjector);
  }
}
