/*
 * Describes a cart change with an event type, the affected books and, for failures, an error code
 * and message. The private constructor means instances can only come from the four static
 * factories. Each factory sets the type and the book list. Only failedEvent fills the error
 * fields, taking the message from Cart.getErrorMsg for the given code. Events from the other
 * factories keep error code 0 and a null message.
 */
package com.meizu.media.ebook.common.data.event;

import com.meizu.media.ebook.common.serverapi.api.Cart;

import java.util.ArrayList;
import java.util.List;

public class CartEvent {

    public enum EventType {
        FAILED,  //添加或移除购物车失败
        ADDED,   //添加到购物车成功
        REMOVED, //从购物车移除成功
        UPDATE   //购物车内书变化
    }

    private CartEvent() {
    }

    private EventType eventType;
    private List<Cart.CartBook> changedBooks;
    private int errorCode;
    private String errorMessage;

    public List<Cart.CartBook> getChangedBooks() {
        return changedBooks;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public EventType getEventType() {
        return eventType;
    }

    public static CartEvent addBookEvent(List<Cart.CartBook> books){
        CartEvent event = new CartEvent();

        event.eventType = EventType.ADDED;
        // The new empty list is replaced on the next line, so the event holds the caller's own
        // list object, and a null argument stays null.
        event.changedBooks = new ArrayList<>();
        event.changedBooks= books;
        return event;
    }

    public static CartEvent removeBookEvent(List<Cart.CartBook> books){
        CartEvent event = new CartEvent();

        event.eventType = EventType.REMOVED;
        event.changedBooks = new ArrayList<>();
        event.changedBooks = books;
        return event;
    }

    public static CartEvent failedEvent(List<Cart.CartBook> books, int errCode){
        CartEvent event = new CartEvent();

        event.eventType = EventType.FAILED;
        event.changedBooks = new ArrayList<>();
        event.changedBooks = books;
        event.errorCode = errCode;
        event.errorMessage = Cart.getErrorMsg(errCode);
        return event;
    }

    public static CartEvent bookChangedEvent(List<Cart.CartBook> books){
        CartEvent event = new CartEvent();

        event.eventType = EventType.UPDATE;
        event.changedBooks = new ArrayList<>();
        event.changedBooks = books;
        return event;
    }
}
