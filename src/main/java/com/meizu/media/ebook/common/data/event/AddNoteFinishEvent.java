/*
 * Carries the outcome of adding a book note: a success flag, a message and the note data, all set
 * by the constructor as public fields.
 */
package com.meizu.media.ebook.common.data.event;

import com.meizu.media.ebook.common.data.databases.BookThoughtData;

public class AddNoteFinishEvent {
    public boolean succeed;
    public String message;
    public BookThoughtData bookNote;

    public AddNoteFinishEvent(boolean isSuccess, String msg, BookThoughtData data) {
        succeed = isSuccess;
        message = msg;
        bookNote = data;
    }
}
