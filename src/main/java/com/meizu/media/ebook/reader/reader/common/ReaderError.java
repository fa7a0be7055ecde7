/*
 * An unchecked Error that carries one of a fixed set of reader failure kinds. Its message is the
 * kind's name, optionally followed by a colon and detail text.
 */
package com.meizu.media.ebook.reader.reader.common;

public class ReaderError extends java.lang.Error {
    public enum Error{
        CannotTurnPage,
        DrawPageFailed,
        TtsTimeFinished,
        UnknownReadPosition,
        BookOffShelf,
        GetChapterContentFailed,
        PermissionError,
        DownloadInMobileNotPermitter
    }

    Error errorType;
    public Error getErrorType(){
        return errorType;
    }

    public ReaderError(Error errorType){
        super(String.valueOf(errorType));
        this.errorType = errorType;
    }

    public ReaderError(Error errorType, String message){
        // For example, DrawPageFailed with the detail x gives the message DrawPageFailed:x.
        super(errorType+":"+message);
        this.errorType = errorType;
    }
}
