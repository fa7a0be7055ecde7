/*
 * Properties event for the device; the parent constructor rejects a null map.
 */
package com.meizu.media.ebook.common.data.event;

import java.util.Map;

public class AuthorityDeviceProperties extends ProperitesEvent {
    public AuthorityDeviceProperties(Map<String, String> properties) {
        super(properties);
    }
}
