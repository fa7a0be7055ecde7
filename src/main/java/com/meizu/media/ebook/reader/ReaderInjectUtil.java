package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.Abase;

public class ReaderInjectUtil {
    private static ReaderComponent component;

    /**
     * Builds the component from the app proxy's component on first call and returns the same
     * instance afterwards, so the reader-scoped managers are shared by every reader screen.
     */
    public static ReaderComponent getComponent() {
        if (component == null) {
            synchronized (ReaderInjectUtil.class) {
                if (component == null) {
                    component = DaggerReaderComponent.builder().readerModule(new ReaderModule())
                            .appComponent(Abase.geteBookAppProxy().getAppComponent()).build();
                }
            }
        }
        return component;
    }
}
