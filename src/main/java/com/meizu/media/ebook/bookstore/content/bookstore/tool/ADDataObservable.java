/*
 * Supplies one advertisement as an RxJava Maybe source. A still-valid AdData cached under the
 * trimmed key is emitted at once. Otherwise the slot is loaded through the ad loader, and the
 * result is stored in a static map that all instances share. A loaded ad ends the Maybe with
 * onSuccess, while no-ad or failure ends it empty through onComplete. The responded flag lets only
 * the first outcome reach the emitter, and release() empties the shared cache.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.tool;

import com.meizu.advertise.api.AdData;
import com.meizu.advertise.api.AdManager;
import com.meizu.advertise.api.AdResponse;
import com.meizu.media.ebook.common.utils.LogUtils;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ADDataObservable implements MaybeOnSubscribe<AdData> {

    String adKey;

    /**
     * Static, so every instance built with the same key reads and fills one entry, which stays
     * until it is overwritten or release() clears the map.
     */
    private static Map<String, AdData> adDataCache = new ConcurrentHashMap<>();
    /**
     * Reset on each subscribe so that each subscription sends at most one terminal signal.
     */
    private boolean responded = false;

    public ADDataObservable(String insetId) {
        // Trimming lets " home:1024 " and "home:1024" share one cache entry.
        this.adKey = insetId.trim();
    }

    @Override
    public void subscribe(final MaybeEmitter<AdData> emitter) throws Exception {
        responded = false;
        // An expired entry is not removed here; it is bypassed, then replaced when the new load
        // succeeds.
        if (adDataCache.containsKey(adKey) && !adDataCache.get(adKey).isExpired()) {
            LogUtils.d("从缓存获取到广告数据:" + adKey);
            responded = true;
            emitter.onSuccess(adDataCache.get(adKey));
            return;
        }

        // The key must contain a colon; the slot id is the text after the first colon, up to any
        // second one, so "home:1024" gives "1024", and a key with no colon throws
        // ArrayIndexOutOfBoundsException.
        String slotId = adKey.split(":")[1];

        AdManager.getAdDataLoader().load(slotId, new AdResponse() {
            @Override
            public void onSuccess(AdData adData) {
                // Stored even if a response already went out, so later subscribers can reuse it.
                adDataCache.put(adKey, adData);
                if (!responded) {
                    responded = true;
                    emitter.onSuccess(adData);
                    LogUtils.d("获取到广告数据:" + adKey);
                }
            }

            @Override
            public void onNoAd(long code) {
                if (!responded) {
                    responded = true;
                    LogUtils.d("onNoAd:" + adKey + "  " + code);
                    // Ending empty rather than with an error means downstream sees "no ad" instead
                    // of an exception.
                    emitter.onComplete();
                }
            }

            @Override
            public void onFailure(String message) {
                if (!responded) {
                    responded = true;
                    LogUtils.d("onFailure:" + adKey + "  " + message);
                    emitter.onComplete();
                }
            }
        });
    }

    public static synchronized void release() {
        if (adDataCache != null && adDataCache.size() > 0) {
            adDataCache.clear();
        }
    }
}
