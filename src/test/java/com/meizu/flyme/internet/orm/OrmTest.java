/*
 * Creates a table for Book in an in-memory SQLite database, then runs insert, ordered query,
 * update and delete through the ORM's builders, checking row counts and field values after each
 * step. Book keeps a public no-argument constructor next to the three-field one.
 */
package com.meizu.flyme.internet.orm;

import static org.junit.Assert.assertEquals;

import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrmTest {

    public static class Book {
        long id;
        String title;
        double price;

        public Book() {
        }

        Book(long id, String title, double price) {
            this.id = id;
            this.title = title;
            this.price = price;
        }
    }

    @Test
    public void tableWritesReadsUpdatesAndDeletesRows() {
        // A null path gives an in-memory database, so each run starts with no table and no rows.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        assertEquals(true, TableHelper.create(Book.class, db));
        new Insert<Book>(db).add(new Book(1, "Dune", 9.5)).add(new Book(2, "Emma", 4.25)).execute();

        // Ordering by id puts Emma, id 2, at index 1.
        List<Book> books = new Query<>(Book.class, db).orderBy("id").get();
        assertEquals(2, books.size());
        assertEquals("Emma", books.get(1).title);
        assertEquals(4.25, books.get(1).price, 0);

        // The selection matches only id 2, so one row is reported, and price 5 replaces 4.25.
        assertEquals(1, new Update<Book>(db).value(new Book(2, "Emma (2nd ed.)", 5)).selection("id = ?", "2").execute());
        assertEquals("Emma (2nd ed.)", new Query<>(Book.class, db).selection("id = ?", "2").get().get(0).title);

        // Deleting Dune leaves one of the two rows.
        assertEquals(1, new Delete(Book.class, db).selection("title = ?", "Dune").execute());
        assertEquals(1, new Query<>(Book.class, db).get().size());
    }
}
