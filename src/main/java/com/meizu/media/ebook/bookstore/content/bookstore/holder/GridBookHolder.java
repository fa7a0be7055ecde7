/*
 * Book cell type used by grid containers; it adds nothing to BookHolder.
 */
package com.meizu.media.ebook.bookstore.content.bookstore.holder;

import android.view.View;

public class GridBookHolder extends BookHolder {


    public GridBookHolder(View itemView) {
        super(itemView);
    }
}
