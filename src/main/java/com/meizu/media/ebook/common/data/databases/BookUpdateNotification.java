/*
 * Stores per-user, per-book update-notification rows through DBFlow's BaseModel and offers static
 * queries that read or clear them by user. Each query filters on user_id, so one user's rows never
 * mix with another's.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class BookUpdateNotification extends BaseModel{
    public long userId;
    
    public long bookId;
    
    public String bookName;
    
    /**
     * Stored as 0 or 1 in is_checked; getUncheckedBookIdList returns only the rows where it is
     * still false.
     */
    public boolean isChecked;
    
    /**
     * Deletes every row for the user in one statement, whether checked or not.
     */
    public static void removeAll(long userId){
        new Delete()
            .from(BookUpdateNotification.class)
            .where(BookUpdateNotification_Table.user_id.eq(userId))
            .execute();
    }
    
    public static List<BookUpdateNotification> getBookStatusList(long userId){
        return SQLite.select()
                .from(BookUpdateNotification.class)
                .where(BookUpdateNotification_Table.user_id.eq(userId))
                .queryList();
    }
    
    public static List<BookUpdateNotification> getUncheckedBookIdList(long userId){
        return SQLite.select()
                .from(BookUpdateNotification.class)
                .where(BookUpdateNotification_Table.user_id.eq(userId))
                .and(BookUpdateNotification_Table.is_checked.eq(false))
                .queryList();
    }

    /**
     * The table's primary key is (user_id, book_id), so at most one row matches; querySingle gives
     * null when none exists.
     */
    public static BookUpdateNotification getBookStatus(long userId, long bookId){
        return SQLite.select()
                .from(BookUpdateNotification.class)
                .where(BookUpdateNotification_Table.user_id.eq(userId))
                .and(BookUpdateNotification_Table.book_id.eq(bookId))
                .querySingle();
    }
}
