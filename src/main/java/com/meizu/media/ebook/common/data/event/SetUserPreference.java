package com.meizu.media.ebook.common.data.event;

/**
 * set user preference event
 */
public class SetUserPreference {


    /**
     * Marker with no data; the type alone triggers setting the preference.
     */
    public SetUserPreference() {

    }
}
