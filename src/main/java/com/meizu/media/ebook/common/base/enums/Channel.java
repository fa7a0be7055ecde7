/*
 * Gives each of three constants a fixed integer id and a string resource id. getChannelById
 * searches values() in declaration order.
 */
package com.meizu.media.ebook.common.base.enums;

import android.support.annotation.IdRes;

import com.meizu.media.ebook.common.R;

public enum Channel {
    PUB (4, R.string.channel_publication),
    BOYS (1, R.string.channel_boy),
    GIRLS (2, R.string.channel_girl);

    public final static int INVALID_CHANNEL_ID = -1;

    private final int channelId;

    @IdRes
    private int resId;

    private Channel (int id, int resId) {
        channelId = id;
        this.resId = resId;
    }

    public int getId () {
        return channelId;
    }

    public int getResID () {
        return resId;
    }

    public static Channel getChannelById (int id) {
        for (Channel channel : Channel.values()) {
            if (channel.channelId == id) {
                return channel;
            }
        }
        // An unknown id yields null, not INVALID_CHANNEL_ID.
        return null;
    }
}
