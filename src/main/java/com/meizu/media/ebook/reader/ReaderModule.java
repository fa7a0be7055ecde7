package com.meizu.media.ebook.reader;

import dagger.Module;

/**
 * The reader component's module. Everything the reader needs comes from AppComponent or from
 * @Inject constructors, so the module provides nothing itself.
 */
@Module
public class ReaderModule {
    public ReaderModule() {
    }
}
