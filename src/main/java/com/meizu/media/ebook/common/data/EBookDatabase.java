/*
 * Schema and data migrations for the app's DBFlow database, one nested class per step, each named
 * with the database version it belongs to and the table it touches. Classes extending
 * AlterTableMigration only queue new columns in onPreMigrate, taking each column name from the
 * generated _Table class so it matches the model field. Classes extending BaseMigration run raw
 * SQL or save model objects in migrate. Several steps fill or rewrite a column that an
 * earlier-numbered step adds, so they rely on running in version order. The version 47 step also
 * pulls data from two legacy SQLite files and from SharedPreferences into the current tables and
 * settings, using isTableExists as a helper for the legacy file.
 */
package com.meizu.media.ebook.common.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.databases.BookMark;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookThoughtData_Table;
import com.meizu.media.ebook.common.data.databases.BookUpdateNotification;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.databases.ChapterContent_Table;
import com.meizu.media.ebook.common.data.databases.ComboItem;
import com.meizu.media.ebook.common.data.databases.ComboItem_Table;
import com.meizu.media.ebook.common.data.databases.ReadingRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord_Table;
import com.meizu.media.ebook.common.enums.Animation;
import com.meizu.media.ebook.common.manager.AuthorityManager;
import com.meizu.media.ebook.common.utils.Constant;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.meizu.media.ebook.common.utils.LogUtils;
import com.meizu.media.ebook.common.utils.ScreenUtils;
import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.raizlabs.android.dbflow.sql.migration.BaseMigration;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.io.File;
import java.util.List;
import java.util.Set;

/**
 * 数据库的迁移文件
 */
public class EBookDatabase {

    /**
     * Reports whether sqlite_master lists any object whose tbl_name equals tableName in the given
     * plain SQLite handle. The name goes in as a bound argument, and the cursor is closed on both
     * the true and the false path.
     */
    public static boolean isTableExists(String tableName, SQLiteDatabase db) {
        Cursor cursor = db.rawQuery("select DISTINCT tbl_name from sqlite_master where tbl_name = ?", new String[]{tableName});
        // A null cursor counts as no table. Otherwise one or more rows means the table is there,
        // since DISTINCT folds a table and its indexes into a single row.
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                return true;
            }
            cursor.close();
        }
        return false;
    }

    /**
     * Version 8 step that adds the integer report_status column to the BookshelfRecord table.
     */
    public static class Migration_8_BookShelfRecord extends AlterTableMigration<BookshelfRecord> {

        public Migration_8_BookShelfRecord(Class<BookshelfRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // The base hook runs first. addColumn only records the column here, and the library
            // issues the ALTER TABLE statement when the migration runs.
            addColumn(SQLiteType.INTEGER, BookshelfRecord_Table.report_status.getNameAlias().getNameAsKey());
        }
    }

    /**
     * Version 7 step that adds the integer from_type and from_id columns. Existing rows get NULL
     * in both because no default is given.
     */
    public static class Migration_7_BookShelfRecord extends AlterTableMigration<BookshelfRecord> {

        public Migration_7_BookShelfRecord(Class<BookshelfRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, BookshelfRecord_Table.from_type.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.INTEGER, BookshelfRecord_Table.from_id.getNameAlias().getNameAsKey());
        }
    }

    /**
     * Adds the three integer reading-position columns current_paragraph, current_element and
     * current_char to ReadingRecord. The version 47 step later fills them from the legacy
     * BookState table.
     */
    public static class Migration_8_ReadingRecord extends AlterTableMigration<ReadingRecord> {

        public Migration_8_ReadingRecord(Class<ReadingRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, ReadingRecord_Table.current_paragraph.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.INTEGER, ReadingRecord_Table.current_element.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.INTEGER, ReadingRecord_Table.current_char.getNameAlias().getNameAsKey());
        }
    }

    /**
     * Copies every book_note row into book_thought, then sets defaults and remaps flags.
     * book_thought must already exist with the extra private_state and high_light columns.
     */
    public static class Migration_13_BookThoughtData extends BaseMigration {

        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            // Columns are matched by position, so book_note's note lands in content and its status
            // lands in is_deleted, while the old _id values are kept.
            database.execSQL("INSERT INTO book_thought(_id,book_id,chapter_id,chapter_name,end_char,end_element,end_paragraph,last_update_time," +
                    "content,original_text,start_char,start_element,start_paragraph,is_deleted,uid,note_id,book_path,create_time) " +
                    "SELECT _id,book_id,chapter_id,chapter_name,end_char,end_element,end_paragraph,last_update_time," +
                    "note,original_text,start_char,start_element,start_paragraph,status,uid,note_id,book_path,create_time FROM book_note");

            database.execSQL("UPDATE book_thought SET private_state = 1");
            database.execSQL("UPDATE book_thought SET high_light = 0");
            // Every copied row first gets high_light 0, then rows with empty or NULL content get
            // 1, so an entry with no note text is stored as a highlight.
            database.execSQL("UPDATE book_thought SET high_light = 1 WHERE content = \"\" OR content IS NULL");
            // These three updates swap is_deleted values 0 and 1, using 2 as a temporary marker so
            // the second update does not catch rows the first one changed. A row with 0 goes
            // 0→2→2→1, and a row with 1 goes 1→1→0→0. An original value of 2 also ends as 1, and
            // other values are untouched.
            database.execSQL("UPDATE book_thought SET is_deleted = 2 WHERE is_deleted = 0");
            database.execSQL("UPDATE book_thought SET is_deleted = 0 WHERE is_deleted = 1");
            database.execSQL("UPDATE book_thought SET is_deleted = 1 WHERE is_deleted = 2");
        }
    }

    /**
     * Version 15 adds cp_book_id here. cp_id is added by the separate
     * Migration_15_BookshelfRecord1 class, so each class queues a single column.
     */
    public static class Migration_15_BookshelfRecord extends AlterTableMigration<BookshelfRecord> {

        public Migration_15_BookshelfRecord(Class<BookshelfRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, BookshelfRecord_Table.cp_book_id.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_15_BookshelfRecord1 extends AlterTableMigration<BookshelfRecord> {

        public Migration_15_BookshelfRecord1(Class<BookshelfRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, BookshelfRecord_Table.cp_id.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_17_BookThoughtData extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Removes every book_thought row whose book_path ends in epub. SQLite LIKE ignores
            // ASCII case, so paths ending in EPUB are removed too.
            database.execSQL("DELETE FROM book_thought WHERE book_path  LIKE '%epub';");
        }
    }

    /**
     * Adds the integer on_shelf column. The version 18 step then turns its NULL values into 1.
     */
    public static class Migration_17_BookshelfRecord extends AlterTableMigration<BookshelfRecord> {

        public Migration_17_BookshelfRecord(Class<BookshelfRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, BookshelfRecord_Table.on_shelf.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_18_BookshelfRecord extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Rows where on_shelf is NULL, such as rows that existed before the column was added,
            // or 0 become 1. After this step no row holds 0 or NULL.
            database.execSQL("UPDATE bookshelf_record SET on_shelf = 1 WHERE on_shelf = 0 OR on_shelf IS NULL");
        }
    }

    public static class Migration_19_BookshelfRecord extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Integer division drops the sub-second part: a touch_time of 1500000000123 gives
            // favor_time 1500000000. The version 26 step multiplies by 1000 again, so after both
            // steps that row holds 1500000000000.
            database.execSQL("UPDATE bookshelf_record SET favor_time = touch_time / 1000");
        }
    }

    public static class Migration_20_ReadingRecord extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Deletes the reading records of books whose shelf path ends in .epub, matched through
            // book_id. It then zeroes read_progress on those same shelf rows.
            database.execSQL("delete from reading_record where book_id in (select book_id from bookshelf_record where path like '%.epub')");
            database.execSQL("update bookshelf_record set read_progress = 0 where path like '%.epub'");
        }
    }

    public static class Migration_21_BookThoughtData_Add extends AlterTableMigration<BookThoughtData> {

        public Migration_21_BookThoughtData_Add(Class<BookThoughtData> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // fileId is text and is_online is integer, and both start as NULL on old rows.
            addColumn(SQLiteType.TEXT, BookThoughtData_Table.fileId.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.INTEGER, BookThoughtData_Table.is_online.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_22_BookThoughtData_Add extends AlterTableMigration<BookThoughtData> {

        public Migration_22_BookThoughtData_Add(Class<BookThoughtData> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // Adds a text cp_chpater_id column and an integer index_in_book column to
            // BookThoughtData.
            addColumn(SQLiteType.TEXT, BookThoughtData_Table.cp_chpater_id.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.INTEGER, BookThoughtData_Table.index_in_book.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_23_BookshelfRecord extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Uses raw SQL rather than AlterTableMigration, so the column name and type are
            // written by hand and must match the model. The second statement clears uid on rows
            // whose book_type is 3.
            database.execSQL("ALTER TABLE bookshelf_record ADD COLUMN file_size integer");
            database.execSQL("update bookshelf_record set uid = null where book_type = 3");
        }
    }

    public static class Migration_24_ReadingRecord_Add extends AlterTableMigration<ReadingRecord> {

        public Migration_24_ReadingRecord_Add(Class<ReadingRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // The version 25 step copies book_id into new_book_id, and the version 48 step groups
            // on new_book_id and uid. Both columns added here are therefore needed by later steps.
            addColumn(SQLiteType.TEXT, ReadingRecord_Table.uid.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.INTEGER, ReadingRecord_Table.new_book_id.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_25_ReadingRecord extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Seeds new_book_id for every existing row with its current book_id, so the version 48
            // grouping has a value for rows written before the column existed.
            database.execSQL("UPDATE reading_record SET new_book_id = book_id");
        }
    }

    public static class Migration_26_BookShelfRecord extends BaseMigration {

        @Override
        public void migrate(DatabaseWrapper database) {
            // Scales favor_time from seconds back to milliseconds, reversing the division in the
            // version 19 step. For example, 1500000000 becomes 1500000000000.
            database.execSQL("UPDATE bookshelf_record SET favor_time = favor_time * 1000");
        }
    }

    public static class Migration_27_ReadingRecord_Add extends AlterTableMigration<ReadingRecord> {

        public Migration_27_ReadingRecord_Add(Class<ReadingRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // Adds file_id as text. The version 47 step later parses it with Long.parseLong into
            // currentChapterId, which throws NumberFormatException on non-numeric text.
            addColumn(SQLiteType.TEXT, ReadingRecord_Table.file_id.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_29_BookshelfRecord extends AlterTableMigration<BookshelfRecord> {

        public Migration_29_BookshelfRecord(Class<BookshelfRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // entry_type and entry_name are text columns, and entry_id is an integer column.
            addColumn(SQLiteType.TEXT, BookshelfRecord_Table.entry_type.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.INTEGER, BookshelfRecord_Table.entry_id.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.TEXT, BookshelfRecord_Table.entry_name.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_32_ComboItem extends AlterTableMigration<ComboItem> {
        public Migration_32_ComboItem(Class<ComboItem> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // Adds a text name column to ComboItem.
            addColumn(SQLiteType.TEXT, ComboItem_Table.name.getNameAlias().getNameAsKey());
        }
    }

    /**
     * 添加更新提醒和我的书架的联动
     */
    public static class Migration_33_ComboItem extends BaseMigration {
        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            // Reads the last signed-in user id from the state preferences. When none is stored,
            // Long.MAX_VALUE written as a string is used as the user id. The stored id must be
            // numeric because Long.valueOf parses it below.
            Context context = Abase.getContext();
            SharedPreferences sp = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
            String id = sp.getString("last_user_id", "");

            if (TextUtils.isEmpty(id)) {
                id = String.valueOf(Long.MAX_VALUE);
            }

            // Loads the serial shelf records for that user through the migration's own database
            // wrapper.
            List<BookshelfRecord> lists = EBookUtils.getSerialBookshelfRecord(id, database);

            SharedPreferences sharedPreferences = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
            // The accepted set holds book ids as strings. A missing set counts as empty, so every
            // serial book then gets a notification row.
            Set<String> bookIdSet = sharedPreferences.getStringSet("accepted_book_id_set", null);
            for(BookshelfRecord item :lists) {
                if(bookIdSet == null || !bookIdSet.contains(String.valueOf(item.bookId))) {
                    // Each book not yet accepted gets an unchecked BookUpdateNotification row tied
                    // to the user id parsed from the preference.
                    BookUpdateNotification bookUpdateNotification = new BookUpdateNotification();
                    bookUpdateNotification.bookId = item.bookId;
                    bookUpdateNotification.isChecked = false;
                    bookUpdateNotification.userId = Long.valueOf(id);
                    bookUpdateNotification.save(database);
                }
            }

            // Putting a null set removes the key, so the preference-held list is dropped once its
            // contents are represented in the table.
            sharedPreferences.edit().putStringSet("accepted_book_id_set", null).apply();
        }
    }


    public static class Migration_34_ChapterContent_Add extends AlterTableMigration<ChapterContent> {
        public Migration_34_ChapterContent_Add(Class<ChapterContent> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.INTEGER, ChapterContent_Table.encoded.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_35_ChapterContent_UPDATE extends BaseMigration {

        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            // Every existing chapter_content row gets encoded = 0, so none is left NULL. This
            // relies on the version 34 step having added the column.
            database.execSQL("update chapter_content set encoded = 0");
        }
    }

    /**
     * Adds local_chapter_id and path as text and version as integer to ReadingRecord. The version
     * 47 step sets version to 1 and fills path.
     */
    public static class Migration_46_ReadingRecord_Add extends AlterTableMigration<ReadingRecord> {

        public Migration_46_ReadingRecord_Add(Class<ReadingRecord> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            addColumn(SQLiteType.TEXT, ReadingRecord_Table.local_chapter_id.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.TEXT, ReadingRecord_Table.path.getNameAlias().getNameAsKey());
            addColumn(SQLiteType.INTEGER, ReadingRecord_Table.version.getNameAlias().getNameAsKey());
        }
    }

    public static class Migration_46_BookThoughtData_Add extends AlterTableMigration<BookThoughtData> {

        public Migration_46_BookThoughtData_Add(Class<BookThoughtData> table) {
            super(table);
        }

        @Override
        public void onPreMigrate() {
            super.onPreMigrate();
            // Adds an integer version column to BookThoughtData.
            addColumn(SQLiteType.INTEGER, BookThoughtData_Table.version.getNameAlias().getNameAsKey());
        }
    }

    /**
     * Moves data from the legacy books.db and config.db files and from SharedPreferences into the
     * current tables and settings, and rekeys local books from their old bookId to an id derived
     * from the file path. Order matters here. Every lookup that uses a shelf record's old bookId
     * or localid runs before the final loop overwrites bookId. All BookState and Bookmarks queries
     * run before the legacy books.db handle is closed.
     */
    public static class Migration_47_BookShelfRocord extends BaseMigration {

        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            //阅读记录的迁移
            database.execSQL("UPDATE reading_record SET version = 1");
            // One editor collects every key change on the state preferences during the PDF loop,
            // and it is applied once after that loop.
            Context context = Abase.getContext();
            SharedPreferences file_version_sp = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor file_version_sp_editor = file_version_sp.edit();
            //先将本地书架的数据全部取出存在內存中
            List<BookshelfRecord> listRecord = EBookUtils.getLocalBookShelfRecord(database);
            // listRecord is a snapshot of the local shelf records taken before anything is
            // rewritten. Its old bookId values drive the later preference, BookState and end-flag
            // lookups.
            for (BookshelfRecord record: listRecord) {
                LogUtils.d("get " + record.path);
            }
            // openOrCreateDatabase creates an empty books.db if none exists. In that case the
            // check below finds no BookState table, and every BookState step is skipped.
            SQLiteDatabase db = context.openOrCreateDatabase("books.db", Context.MODE_PRIVATE, null);
            Cursor cursor = db.rawQuery("SELECT count(*) as c from sqlite_master where type ='table' AND name = 'BookState'", null);
            boolean hasBookState = false;
            if (cursor.moveToNext()) {
                hasBookState = cursor.getInt(0) > 0;
            }
            cursor.close();
            //针对所有的pdf
            for (BookshelfRecord recordBook: listRecord) {
                String filePath = recordBook.path;
                // Only paths ending in .pdf, in any letter case, get their reflow and page
                // preferences and cached text file rekeyed in this loop.
                if (filePath.toLowerCase().endsWith(".pdf")) {
                    // The old key part is the file name up to its first dot. For
                    // /sdcard/Books/report.v2.pdf, index points at the last slash, fileName is
                    // report.v2.pdf and idName becomes report. A name with no slash or no dot is
                    // kept whole.
                    int index = filePath.lastIndexOf('/');
                    //获取去掉文件存储路径和后缀名之后的名称,然后更新到key中
                    String fileName;
                    if (index == -1) {
                        fileName = filePath;
                    }else{
                        fileName = filePath.substring(index + 1);
                    }
                    String nameWithoutSuffix = new String(fileName);
                    int i = nameWithoutSuffix.indexOf('.');
                    if (i != -1) {
                        nameWithoutSuffix = nameWithoutSuffix.substring(0, i);
                    }
                    String idName = new String(nameWithoutSuffix);
                    //首先判断是重排还是非重排直接将不对应的sp中的key变为正确的key并且将后面的数据转存到新版本书中
                    //重排的文件名字也变了，所以也需要修改
                    long newBookId = Long.parseLong(recordBook.path.hashCode()+"");
                    String newFileName = EBookUtils.getFileNameFromPath(filePath);
                    // Old keys join the prefix, idName and old bookId with no separator, as in
                    // reflowreport42. The new key uses the name from
                    // EBookUtils.getFileNameFromPath and the new id instead.
                    boolean bReflow = file_version_sp.getBoolean("reflow" +  idName + recordBook.bookId, false);
                    if (bReflow) {
                        //先移除原来的key
                        file_version_sp_editor.remove("reflow" +  idName + recordBook.bookId);
                        file_version_sp_editor.putBoolean("reflow" +  newFileName + newBookId, true);
                        // The cached text file is renamed only for reflowed PDFs, using the same
                        // old and new name parts as the preference key.
                        renameTextFile(idName, recordBook.bookId, newBookId, newFileName);
                        // The BookState position is copied only for reflowed PDFs. The numeric
                        // bookId is concatenated directly into the query text.
                        if (hasBookState) {
                            //从boolState数据库中获取对应的index然后存入reading_record中，后续的其他字段默认
                            Cursor cursorBookState = db.rawQuery("SELECT paragraph,word,char FROM BookState WHERE book_id = " + recordBook.bookId, null);
                            if (cursorBookState.moveToNext()) {
                                ReadingRecord record = EBookUtils.getReadingRecord(filePath, database);
                                // With no existing reading record for the path, a fresh one is
                                // built with the new id. An existing record keeps whatever bookId
                                // it already had.
                                if (record == null) {
                                    LogUtils.e("record is null");
                                    record = new ReadingRecord();
                                    record.path = filePath;
                                    record.bookId = newBookId;
                                }
                                // Legacy paragraph, word and char map to paragraph, element and
                                // char, with the long values narrowed to int.
                                record.currentParagraph = (int) cursorBookState.getLong(0);
                                record.currentElement = (int) cursorBookState.getLong(1);
                                record.currentChar = (int) cursorBookState.getLong(2);
                                record.uid = AuthorityManager.DEFAULT_USER_ID_STR;
                                record.version = 1;
                                record.save(database);
                            }
                            cursorBookState.close();
                        }
                    }else{
                        LogUtils.e(idName + " not reflow");
                    }
                    //版本文件都需要处理
                    int page_infor = file_version_sp.getInt("page" + idName, 0);
                    if (page_infor != 0) {
                        file_version_sp_editor.putInt("page" + newFileName + newBookId, page_infor);
                        file_version_sp_editor.remove("page" + idName);
                    }
                }
            }
            // Applied once after the loop, so all key removals and additions land together.
            file_version_sp_editor.apply();
            //配置的迁移
            //<editor-fold desc="配置迁移">
            SharedPreferences settingShare = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor settingEditor =  settingShare.edit();
            // Like books.db, config.db is created empty when missing, and the config table check
            // then skips the whole settings block.
            SQLiteDatabase configDb = context.openOrCreateDatabase("config.db", Context.MODE_PRIVATE, null);
            cursor = configDb.rawQuery("SELECT count(*) as c from sqlite_master where type ='table' AND name = 'config'", null);
            if (cursor.moveToNext()) {
                if (cursor.getInt(0) > 0) {
                    //翻页动画
                    cursor.close();
                    cursor = configDb.rawQuery("SELECT value FROM config WHERE name = 'Animation'", null);
                    if (cursor.moveToNext()) {
                        String animation = cursor.getString(0);
                        LogUtils.d("old aninmation " + animation);
                        // Any stored animation other than the fast name, including an unknown one,
                        // maps to slide.
                        if (TextUtils.equals(animation, Animation.fast.toString())) {
                            settingEditor.putInt(Constant.KEY_ANIMATION_MODE, Animation.fast.id);
                        }else{
                            settingEditor.putInt(Constant.KEY_ANIMATION_MODE, Animation.slide.id);
                        }
                    }
                    cursor.close();
                    //字体迁移
                    cursor = configDb.rawQuery("SELECT value FROM config WHERE groupName = 'Style' AND name LIKE '%fontFamily%'", null);
                    if (cursor.moveToNext()) {
                        String font = cursor.getString(0);
                        LogUtils.d("old font " + font);
                        // Only that one font name is carried over, and every other legacy font
                        // becomes sans-serif.
                        if (TextUtils.equals(font, "FZSong III-Z05S")) {
                            settingEditor.putString(Constant.KEY_CONTENT_TEXT_FONT, "FZSong III-Z05S");
                        }else{
                            settingEditor.putString(Constant.KEY_CONTENT_TEXT_FONT, "sans-serif");
                        }
                        settingEditor.apply();
                    }
                    cursor.close();
                    //字体大小
                    cursor = configDb.rawQuery("SELECT value FROM config WHERE groupName = 'Style' AND name LIKE '%fontSize%'", null);
                    if (cursor.moveToNext()) {
                        int size = cursor.getInt(0);
                        LogUtils.d("old size " + size);
                        // The legacy size is divided by the screen density and truncated. At
                        // density 3.0, both 48 and 50 give 16.
                        settingEditor.putInt(Constant.KEY_CONTENT_TEXT_SIZE, (int) (size / ScreenUtils.getScreenDensity()));
                        settingEditor.apply();
                    }
                    cursor.close();
                    //颜色主题
                    cursor = configDb.rawQuery("SELECT value FROM config WHERE name = 'ColorProfile'", null);
                    if (cursor.moveToNext()) {
                        String oldTheme = cursor.getString(0);
                        LogUtils.d("old theme " + oldTheme);
                        // The three named themes are carried over unchanged, and any other stored
                        // value becomes day_theme.
                        if (TextUtils.equals(oldTheme, "night_theme")) {
                            settingEditor.putString(Constant.KEY_COLOR_THEME, "night_theme");
                        }else if (TextUtils.equals(oldTheme, "retro_theme")) {
                            settingEditor.putString(Constant.KEY_COLOR_THEME, "retro_theme");
                        }else if (TextUtils.equals(oldTheme, "eye_protection_theme")) {
                            settingEditor.putString(Constant.KEY_COLOR_THEME, "eye_protection_theme");
                        }else {
                            settingEditor.putString(Constant.KEY_COLOR_THEME, "day_theme");
                        }
                        settingEditor.apply();
                    }
                }
            }
            // This close runs whether or not the config table existed. The cursors inside the
            // branch are closed after each read.
            cursor.close();
            configDb.close();
            //</editor-fold>
            SharedPreferences positionSp = context.getSharedPreferences("com.meizu.media.ebook.ebook_state_preference", Context.MODE_PRIVATE);
            SharedPreferences.Editor positionSpEditor = positionSp.edit();
            // any_click is inverted on the way over. A stored true is removed and saved as false
            // in settings. A stored false is saved as true and left in place. With no key,
            // settings are untouched.
            if (positionSp.contains("any_click")) {
                if (positionSp.getBoolean("any_click", false)) {
                    positionSpEditor.remove("any_click");
                    settingEditor.putBoolean("any_click", false);
                }else{
                    settingEditor.putBoolean("any_click", true);
                }
            }
            //自动亮度默认是false
            if (positionSp.contains("auto_brightness_check") && positionSp.getBoolean("auto_brightness_check", false)) {
                positionSpEditor.remove("auto_brightness_check");
                settingEditor.putBoolean("auto_brightness_check", true);
            }
            //翻页
            settingEditor.putBoolean("volume_turn_page", positionSp.getBoolean("volume_turn_page", true));
            positionSpEditor.remove("volume_turn_page");

            // Brightness is moved only when above 0, which also skips a missing key, since 0 is
            // the default.
            int light = positionSp.getInt("screen_brightness", 0);
            if (light > 0) {
                positionSpEditor.remove("screen_brightness");
                settingEditor.putInt("screen_brightness", light);
            }
            settingEditor.apply();
            positionSpEditor.apply();

            //做一部分阅读记录的迁移
            if (hasBookState) {
                // Second pass over the local books, looking up each reading record by its old
                // bookId while that id is still in place.
                for (BookshelfRecord bookshelfRecord: listRecord) {
                    LogUtils.d("get " + bookshelfRecord.path + " id " + bookshelfRecord.bookId + "  record " +  bookshelfRecord.localid);
                    ReadingRecord record = EBookUtils.getReadingRecord(bookshelfRecord.bookId, database);
                    if (record != null) {
                        // For epub, the old char offset becomes the element index, and paragraph
                        // and char reset to 0, so (3, 7, 120) becomes (0, 120, 0). A non-null
                        // fileId must be numeric because it is parsed into currentChapterId.
                        if (EBookUtils.isEPubBook(bookshelfRecord.path)) {
                            //epub直接用旧的书的当前index给当前的小章索引
                            record.bookId = Long.parseLong(bookshelfRecord.path.hashCode()+"");
                            record.path = bookshelfRecord.path;
                            record.currentParagraph = 0;
                            record.currentElement = record.currentChar;
                            record.currentChar = 0;
                            record.uid = AuthorityManager.DEFAULT_USER_ID_STR;
                            record.version = 1;
                            if (record.fileId != null) {
                                record.currentChapterId = Long.parseLong(record.fileId);
                            }
                            LogUtils.d("update to " + record.currentElement + " " + record.currentChapterId);
                        }else if(!EBookUtils.isPDFBook(bookshelfRecord.path)) {
                            record.bookId = Long.parseLong(bookshelfRecord.path.hashCode()+"");
                            record.path = bookshelfRecord.path;
                            record.version = 1;
                            record.uid = AuthorityManager.DEFAULT_USER_ID_STR;
                            Cursor cursorBookState = db.rawQuery("SELECT paragraph,word,char FROM BookState WHERE book_id = " + bookshelfRecord.localid, null);
                            if (cursorBookState.moveToNext()) {
                                LogUtils.e("updtae position " + (int) cursorBookState.getLong(0) + " " + (int) cursorBookState.getLong(1));
                                record.currentParagraph = (int) cursorBookState.getLong(0);
                                record.currentElement = (int) cursorBookState.getLong(1);
                                record.currentChar = (int) cursorBookState.getLong(2);
                            }
                            cursorBookState.close();
                        }
                        record.save(database);
                    }else{
                        LogUtils.d("null " +bookshelfRecord.path );
                    }

                }
            }
            // Online text books take their BookState position by currentChapterId rather than by
            // book id.
            List<BookshelfRecord> list = EBookUtils.getOnlintTxtBookShelfRecord(database);
            //将bookstate转过来，并且将endbook的处理进行
            SharedPreferences endSp = context.getSharedPreferences("end_book_list", Context.MODE_PRIVATE);
            SharedPreferences.Editor endSpEditor = endSp.edit();
            if (hasBookState) {
                for (BookshelfRecord bookshelfRecord: list) {
                    ReadingRecord record = EBookUtils.getReadingRecord(bookshelfRecord.bookId, database);
                    if (record!= null) {
                        //从boolState数据库中获取对应的index然后存入reading_record中，后续的其他字段默认
                        Cursor cursorBookState = db.rawQuery("SELECT paragraph,word,char FROM BookState WHERE book_id = " + record.currentChapterId, null);
                        if (cursorBookState.moveToNext()) {
                            record.currentParagraph = (int) cursorBookState.getLong(0);
                            record.currentElement = (int) cursorBookState.getLong(1);
                            record.currentChar = (int) cursorBookState.getLong(2);
                            record.version = 1;
                            //然后如果在end的表上面存在数据，并且为true
                            if (endSp.getBoolean("end" + bookshelfRecord.bookId, false)) {
                                record.currentParagraph--;
                                record.currentElement--;
                                endSpEditor.remove("end" + bookshelfRecord.bookId);
                            }
                        }
                        cursorBookState.close();
                        record.save(database);
                    }
                }
            }

            cursor.close();
            // Records from EBookUtils.getDangBookShelfRecord get the same position shift as epub
            // books above, with no BookState lookup. A numeric fileId is copied into
            // currentChapterId.
            List<BookshelfRecord> listReadingBook = EBookUtils.getDangBookShelfRecord(database);
            for (BookshelfRecord record: listReadingBook) {
                ReadingRecord readingRecord = EBookUtils.getReadingRecord(record.bookId, database);
                if (readingRecord != null) {
                    readingRecord.currentParagraph = 0;
                    readingRecord.currentElement = readingRecord.currentChar;
                    readingRecord.currentChar = 0;
                    readingRecord.version = 1;
                    if (readingRecord.fileId != null) {
                        readingRecord.currentChapterId = Long.parseLong(readingRecord.fileId);
                    }
                    readingRecord.save(database);
                }
            }

            //Bookmarks
            if (isTableExists("Bookmarks", db)) {
                //将本地书的bookmark存入到数据库
                List<BookshelfRecord> allBooks = new Select().from(BookshelfRecord.class).queryList(database);
                // Every shelf record, not only the local snapshot, is checked for legacy bookmarks
                // by its current bookId, and each matching row becomes a new BookMark.
                for (BookshelfRecord book : allBooks) {
                    Cursor localBookmark = db.rawQuery("SELECT bookmark_text,creation_time,paragraph,word,char,chapter_id,chapter_name FROM Bookmarks WHERE book_id = " + book.bookId, null);
                    while (localBookmark.moveToNext()) {
                        BookMark bookMark = new BookMark();
                        bookMark.content = localBookmark.getString(0);
                        bookMark.createTime = localBookmark.getLong(1);
                        bookMark.startParagraph = (int) localBookmark.getLong(2);
                        bookMark.startElement = (int) localBookmark.getLong(3);
                        bookMark.startChar = (int) localBookmark.getLong(4);
                        // A NULL chapter_id becomes -1, and a NULL chapter_name stays null.
                        bookMark.chapterId = localBookmark.isNull(5) ?  -1 : localBookmark.getLong(5);
                        bookMark.chapterName = localBookmark.isNull(6) ?  null : localBookmark.getString(6);
                        if (book.path != null) {
                            bookMark.filePath = book.path;
                        }
                        // For book_type 3 the bookmark id is the path hash, which dereferences
                        // book.path, so such rows need a non-null path. Other types keep the shelf
                        // bookId.
                        if (book.bookType == 3) {
                            bookMark.bookId = book.path.hashCode();
                            bookMark.filePath = book.path;
                        }else{
                            bookMark.bookId = book.bookId;
                        }
                        bookMark.save(database);
                    }
                    localBookmark.close();
                }
            }
            // The legacy handle is closed only here, after the last BookState and Bookmarks query.
            db.close();

            for (BookshelfRecord bookshelfRecord: listRecord) {
                // Notes are matched by exact book_path, and both bookId and chapterId are set to
                // the path hash.
                List<BookThoughtData> thoughtList = new Select().from(BookThoughtData.class).where(BookThoughtData_Table.book_path.eq(bookshelfRecord.path)).queryList(database);
                for (BookThoughtData data: thoughtList) {
                    LogUtils.d("update book note " + data.startParagraph);
                    data.bookId = bookshelfRecord.path.hashCode();
                    data.chapterId = bookshelfRecord.path.hashCode();
                    data.save(database);
                }
            }
            //offline book need update status
            for (BookshelfRecord bookshelfRecord: listRecord) {
                // End flags move from the old bookId key to the path-hash key. The online-text
                // loop may already have queued removals on this same editor, and all of these
                // changes apply together below.
                boolean result = endSp.getBoolean("end" + bookshelfRecord.bookId, false);
                if (result) {
                    endSpEditor.putBoolean("end" + Long.parseLong(bookshelfRecord.path.hashCode()+""), result);
                    endSpEditor.remove("end" + bookshelfRecord.bookId);
                }
            }
            endSpEditor.apply();

            //need update
            for (BookshelfRecord bookshelfRecord: listRecord) {
                LogUtils.d("update " + bookshelfRecord.path +"  ");
                // This is the last step: shelf rows get their new id from
                // BookshelfRecord.getLocalBookId. Doing this any earlier would break every lookup
                // above that relies on the old bookId.
                bookshelfRecord.bookId = BookshelfRecord.getLocalBookId(bookshelfRecord.path);
                bookshelfRecord.save(database);
            }
        }

        /**
         * Renames the cached file made of oldIdentify, oldBookId and .txt to one made of
         * newIdentify, newBookId and .txt inside the content path. The directory is created first
         * if it is missing, and nothing happens when the old file is absent.
         */
        private void renameTextFile(String oldIdentify, long oldBookId, long newBookId, String newIdentify) {
            File sdcardDir = new File(Abase.getContentPath() );
            if (!sdcardDir.exists()) {
                sdcardDir.mkdirs();
            }
            File file = new File(sdcardDir, oldIdentify + oldBookId + ".txt");
            if (file.exists()) {
                File newFile = new File(sdcardDir, newIdentify + newBookId + ".txt");
                file.renameTo(newFile);
            }
        }
    }

    /**
     * 将 reading_record 的数据按 new_book_id 和 uid 分组后拷入 reading_record2
     */
    public static class Migration_48_UpdateReadingRecordTable extends BaseMigration {

        @Override
        public void migrate(@NonNull DatabaseWrapper database) {
            // GROUP BY new_book_id, uid keeps one row per pair. The other columns come from a
            // single row of each group chosen by SQLite, so when a pair has several rows only one
            // position survives. new_book_id is written into reading_record2's book_id column.
            String insert_sql = "INSERT INTO reading_record2(book_id, book_name, current_chapter_id, " +
                    "current_chapter_name, chapter_percentage, time_consumed, current_paragraph, " +
                    "current_element, current_char, uid, local_chapter_id, path, version) " +
                    "select new_book_id, book_name, current_chapter_id, " +
                    "current_chapter_name, chapter_percentage, time_consumed, current_paragraph, " +
                    "current_element, current_char, uid, local_chapter_id, path, version FROM reading_record " +
                    "GROUP BY new_book_id, uid ORDER BY book_id desc;";
            database.execSQL(insert_sql);
        }
    }
}
