/*
 * Empty Dagger module with no bindings; every binding comes from AppComponent.
 */
package com.meizu.media.ebook.bookstore;

import dagger.Module;

@Module
public class BookStoreModule {
    public BookStoreModule(){
    }
}
