/*
 * Base event holding a string-to-string property map; checkNotNull throws NullPointerException on
 * a null map, so getProperties() never returns null.
 */
package com.meizu.media.ebook.common.data.event;

import com.google.common.base.Preconditions;

import java.util.Map;

public class ProperitesEvent {
    private Map<String, String> properties;

    public ProperitesEvent(Map<String, String> properties) {
        this.properties = Preconditions.checkNotNull(properties);
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
