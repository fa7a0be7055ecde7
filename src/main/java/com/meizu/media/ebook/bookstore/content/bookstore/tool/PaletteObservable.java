/*
 * When a Single subscribes, builds a Palette from the bitmap and emits it through onSuccess; the
 * work runs on whatever thread the subscription uses.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.tool;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class PaletteObservable implements SingleOnSubscribe<Palette> {

    private Bitmap bitmap;
    public PaletteObservable(Bitmap bitmap) {
        super();
        this.bitmap = bitmap;
    }

    @Override
    public void subscribe(SingleEmitter<Palette> emitter) throws Exception {
        emitter.onSuccess(new Palette.Builder(bitmap).addFilter(new Palette.Filter() {
            @Override
            public boolean isAllowed(int i, float[] hsl) {
                // Lets through only pale, near-white colours, with saturation below 0.3 and
                // lightness above 0.9.
                return hsl[1] < 0.3 && hsl[2] > 0.9;
            }
        }).generate());
    }
}
