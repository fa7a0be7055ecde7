/*
 * Immutable event carrying one content id string, read through getContentId().
 */
package com.meizu.media.ebook.common.data.event;

public class RollSmartRecommendEvent {

    private String contentId;

    public RollSmartRecommendEvent(String contentId) {
        this.contentId = contentId;
    }

    public String getContentId() {
        return contentId;
    }
}
