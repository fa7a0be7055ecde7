/*
 * Holds the list of third-level category entries returned by the category/third request.
 */
package com.meizu.media.ebook.bookstore.common.serverapi;

import com.meizu.media.ebook.bookstore.common.ThirdCategoryParam;

import java.util.ArrayList;

public class CategoryThird {
    public ArrayList<ThirdCategoryParam> categories;
}
