/*
 * Each getter returns a colour int. The Night variants pair with their day getters for the publish
 * button (enabled and disabled) and the more-list and more-text labels.
 */
package com.meizu.media.comment;

/**
 * The host's colours for the comment views (day and night).
 */
public interface CommentPluginListener {
    int getColorForInputPublish();

    int getColorForInputPublishNight();

    int getColorForInputPublishDisable();

    int getColorForInputPublishDisableNight();

    int getTextColor2SubCommentMoreList();

    int getTextColor2SubCommentMoreListNight();

    int getTextColor2SubCommentMoreText();

    int getTextColor2SubCommentMoreTextNight();

    int getTextColorForAllMoreList();

    int getTextColorForAllMoreListNight();
}
