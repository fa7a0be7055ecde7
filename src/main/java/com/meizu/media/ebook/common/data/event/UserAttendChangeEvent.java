/*
 * Event reporting a follow change for either an author or a column, with flag 1 (ATD) or 0
 * (UNATD). Each constructor sets only one of the two items.
 */
package com.meizu.media.ebook.common.data.event;

import com.meizu.media.ebook.common.serverapi.ServerApi;

public class UserAttendChangeEvent {
    public static final int ATD = 1;
    public static final int UNATD = 0;


    private int flag = UNATD;
    private ServerApi.Authors.Author author;
    private ServerApi.Columns.Column column;

    /**
     * Only the id is copied into a new Author, so receivers never hold the caller's object. A null
     * author leaves the field null, and column is always null from this constructor.
     */
    public UserAttendChangeEvent(int flag, ServerApi.Authors.Author author) {
        this.flag = flag;
        if(author != null) {
            this.author = new ServerApi.Authors.Author();
            this.author.id = (int)author.id;
        }
    }

    /**
     * Same as the author variant but for a column; author stays null.
     */
    public UserAttendChangeEvent(int flag, ServerApi.Columns.Column column){
        this.flag = flag;
        if(column != null){
            this.column = new ServerApi.Columns.Column();
            this.column.id = (int)column.id;
        }
    }

    public int getFlag() {
        return flag;
    }

    public ServerApi.Authors.Author getAuthor() {
        return author;
    }

    public ServerApi.Columns.Column getColumn(){
        return column;
    }
}
