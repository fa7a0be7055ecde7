/*
 * DBFlow model for one auto_buy_book row, plus a lookup by book id and user id.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class AutoBuyBook extends BaseModel {
    public long id;

    public long bookId;

    public String name;

    public String uid;

    public long createTime;

    /**
     * Yields null when no row matches. UNIQUE(book_id, uid) allows at most one matching row.
     */
    public static AutoBuyBook load(long bookId, String uid) {
        return new Select().from(AutoBuyBook.class)
                .where(AutoBuyBook_Table.book_id.eq(bookId))
                .and(AutoBuyBook_Table.uid.eq(uid))
                .querySingle();
    }
}
