/*
 * Abstract source that fetches data of type T, looks up media metadata by id, and reports current,
 * next and previous ids and whether neighbouring chapters exist.
 */
package com.meizu.media.ebook.reader.tts;

import android.support.v4.media.MediaMetadataCompat;

public abstract class  DataProvider<T> {
    public abstract T fetchData();
    public abstract MediaMetadataCompat getMedia(String dataId);
    public abstract String getNext();
    public abstract String getPrevious();
    public abstract String getCurrent();
    public abstract boolean hasNextChapter();
    public abstract boolean hasPreviousChapter();
    public abstract void setDataId(String id);
}
