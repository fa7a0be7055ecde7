package com.meizu.media.ebook.reader.reader.common.error;

/**
 * Thrown when the position to show or draw lies in a chapter that has not been bought. Like
 * ReaderError it extends Error, so catch (Exception) blocks let it through to the reader, which
 * then moves to the buy position and shows the buy view.
 */
public class NeedBuyError extends Error {
    public NeedBuyError(String message) {
        super(message);
    }
}
