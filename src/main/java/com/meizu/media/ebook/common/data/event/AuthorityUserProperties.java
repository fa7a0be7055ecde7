/*
 * Properties event for the user, with the same non-null map check as its parent.
 */
package com.meizu.media.ebook.common.data.event;

import java.util.Map;

public class AuthorityUserProperties extends ProperitesEvent {
    public AuthorityUserProperties(Map<String, String> properties) {
        super(properties);
    }
}
