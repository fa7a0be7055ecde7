package com.meizu.media.ebook.reader;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.base.utils.AppComponent;

public class ReaderInjectUtil {
    private static volatile ReaderComponent component;
    private static volatile AppComponent builtFrom;

    /**
     * Builds the component from the app proxy's component on first call and returns the same
     * instance afterwards, so the reader-scoped managers are shared by every reader screen; it is
     * built again only when the app proxy's component is another (a new application instance).
     */
    public static ReaderComponent getComponent() {
        AppComponent app = Abase.geteBookAppProxy().getAppComponent();
        if (builtFrom != app || component == null) {
            synchronized (ReaderInjectUtil.class) {
                if (component == null || builtFrom != app) {
                    component = DaggerReaderComponent.builder().readerModule(new ReaderModule())
                            .appComponent(app).build();
                    builtFrom = app;
                }
            }
        }
        return component;
    }
}
