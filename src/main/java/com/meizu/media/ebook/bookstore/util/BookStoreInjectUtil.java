/*
 * Lazily builds the single Dagger component for the bookstore module, wires it to the app-level
 * component obtained through Abase, and hands the same instance to every caller.
 */
package com.meizu.media.ebook.bookstore.util;

import com.meizu.media.ebook.bookstore.BookStoreComponent;
import com.meizu.media.ebook.bookstore.BookStoreModule;
import com.meizu.media.ebook.bookstore.DaggerBookStoreComponent;
import com.meizu.media.ebook.common.Abase;

public class BookStoreInjectUtil {
    private static volatile BookStoreComponent component;

    public static BookStoreComponent getComponent(){
        // Double-checked locking: the volatile field lets the unlocked read see a fully built
        // component, and the second check inside the lock stops two threads from each building
        // one.
        if(component == null){
            synchronized (BookStoreInjectUtil.class){
                if(component == null){
                    component = DaggerBookStoreComponent.builder().bookStoreModule(new BookStoreModule())
                            .appComponent(Abase.geteBookAppProxy().getAppComponent()).build();
                }
            }
        }
        return component;
    }
}
