/*
 * Empty class that carries the RouterProvider annotation and has no members.
 */
package com.meizu.media.ebook.bookstore;

import com.ralvania.router.annotations.RouterProvider;

@RouterProvider
public class BookStoreRouter {

}
