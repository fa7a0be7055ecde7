/*
 * Dagger factory that shares one stateless instance and builds a fresh TTSErrorHelper through the
 * no-argument constructor on every get call.
 */
package com.meizu.media.ebook.reader.tts;

import dagger.internal.Factory;

public final class TTSErrorHelper_Factory implements Factory<TTSErrorHelper> {
    private static final TTSErrorHelper_Factory instance = new TTSErrorHelper_Factory();

    @Override
    public TTSErrorHelper get() {
        return new TTSErrorHelper();
    }

    public static Factory<TTSErrorHelper> create() {
        return instance;
    }
}
