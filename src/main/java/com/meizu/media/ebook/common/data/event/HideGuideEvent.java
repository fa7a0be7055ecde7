package com.meizu.media.ebook.common.data.event;

/**
 * event for hiding the guide layout
 */
public class HideGuideEvent {

    /**
     * Carries no data; subscribers react to the type alone.
     */
    public HideGuideEvent() {

    }
}
