/*
 * DBFlow model linking one book id to one author id under a local key.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BookAuthor extends BaseModel {
    public long id;

    public long bookId;

    public long authorId;
}
