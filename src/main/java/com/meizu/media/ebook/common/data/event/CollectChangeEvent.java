/*
 * Event describing a change to a collected item. type marks a book (1) or a book list (2), and
 * flag marks collect (1) or cancel (0). Only the item field that matches the constructor used is
 * set.
 */
package com.meizu.media.ebook.common.data.event;

import com.meizu.media.ebook.common.serverapi.ServerApi;

public class CollectChangeEvent {
    public static final int BOOK_TYPE = 1;
    public static final int BOOK_LIST_TYPE = 2;

    public static final int CANCEL_COLLECT_ACTION = 0;
    public static final int COLLECT_ACTION = 1;

    private int type;
    private int flag;
    private ServerApi.Book book;
    private ServerApi.UserBookListCollection.BookList bookList;

    /**
     * Sets only the type. flag stays 0, which equals CANCEL_COLLECT_ACTION, and both book and
     * bookList stay null.
     */
    public CollectChangeEvent (int t) {
        type = t;
    }

    /**
     * Book variant; bookList stays null.
     */
    public CollectChangeEvent (int t, int f, ServerApi.Book b){
        type = t;
        flag = f;
        book = b;
    }

    public CollectChangeEvent (int t, int f, ServerApi.UserBookListCollection.BookList bList){
        type = t;
        flag = f;
        bookList = bList;
    }

    public int getType(){
        return type;
    }

    public int getFlag(){
        return flag;
    }

    public ServerApi.Book getBook(){
        return book;
    }

    public ServerApi.UserBookListCollection.BookList getBookList(){
        return bookList;
    }
}
