/*
 * Describes the DBFlow database "ebook" at version 50. The constructor registers one model adapter
 * per table against the shared DatabaseHolder, then the schema migrations keyed by the version
 * that introduces them. The overrides fix the database's fixed settings: no foreign keys, no
 * consistency checks, no backup, and storage that is not in memory. DBFlow reads these settings
 * and adapters when it opens or upgrades the database, so a new table must be added both here and
 * as a _Table adapter.
 */
package com.raizlabs.android.dbflow.config;

import com.meizu.media.ebook.common.data.EBookDatabase;
import com.meizu.media.ebook.common.data.databases.Author_Table;
import com.meizu.media.ebook.common.data.databases.AutoBuyBook_Table;
import com.meizu.media.ebook.common.data.databases.BasicProperty_Table;
import com.meizu.media.ebook.common.data.databases.BookAuthor_Table;
import com.meizu.media.ebook.common.data.databases.BookCatalog_Table;
import com.meizu.media.ebook.common.data.databases.BookChapter_Table;
import com.meizu.media.ebook.common.data.databases.BookMark_Table;
import com.meizu.media.ebook.common.data.databases.BookNote_Table;
import com.meizu.media.ebook.common.data.databases.BookOrderRecord_Table;
import com.meizu.media.ebook.common.data.databases.BookPage_Table;
import com.meizu.media.ebook.common.data.databases.BookThoughtData;
import com.meizu.media.ebook.common.data.databases.BookThoughtData_Table;
import com.meizu.media.ebook.common.data.databases.BookToClear_Table;
import com.meizu.media.ebook.common.data.databases.BookUpdateNotification_Table;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord;
import com.meizu.media.ebook.common.data.databases.BookshelfRecord_Table;
import com.meizu.media.ebook.common.data.databases.ChapterContent;
import com.meizu.media.ebook.common.data.databases.ChapterContent_Table;
import com.meizu.media.ebook.common.data.databases.ChapterPage_Table;
import com.meizu.media.ebook.common.data.databases.ComboItem;
import com.meizu.media.ebook.common.data.databases.ComboItem_Table;
import com.meizu.media.ebook.common.data.databases.ContentRecord_Table;
import com.meizu.media.ebook.common.data.databases.DownloadedBookRecord_Table;
import com.meizu.media.ebook.common.data.databases.LoadFinishedBookRecord_Table;
import com.meizu.media.ebook.common.data.databases.LocalChapterPage_Table;
import com.meizu.media.ebook.common.data.databases.OfflineStats_Table;
import com.meizu.media.ebook.common.data.databases.ReadingRecord;
import com.meizu.media.ebook.common.data.databases.ReadingRecord2_Table;
import com.meizu.media.ebook.common.data.databases.ReadingRecord_Table;
import com.meizu.media.ebook.common.data.databases.ReadingReport_Table;
import com.meizu.media.ebook.common.data.databases.SearchHistory_Table;
import com.meizu.media.ebook.common.data.databases.TxtChapterNew_Table;
import com.meizu.media.ebook.common.data.databases.TxtChapterRecode_Table;
import com.meizu.media.ebook.common.data.databases.UnPublishComment_Table;
import com.meizu.media.ebook.common.data.databases.UserAuthentication_Table;
import com.meizu.media.ebook.common.data.databases.UserCollection_Table;
import com.meizu.media.ebook.common.data.databases.UserInfo_Table;

public final class EBookDatabaseebook_Database extends DatabaseDefinition {
  /**
   * Every adapter receives this definition, so each table knows which database it belongs to.
   * Registering through the holder makes the same adapter reachable from a model class as well as
   * from this database.
   */
  public EBookDatabaseebook_Database(DatabaseHolder holder) {
    addModelAdapter(new Author_Table(this), holder);
    addModelAdapter(new AutoBuyBook_Table(this), holder);
    addModelAdapter(new BasicProperty_Table(this), holder);
    addModelAdapter(new BookAuthor_Table(this), holder);
    addModelAdapter(new BookCatalog_Table(this), holder);
    addModelAdapter(new BookChapter_Table(this), holder);
    addModelAdapter(new BookMark_Table(this), holder);
    addModelAdapter(new BookNote_Table(this), holder);
    addModelAdapter(new BookOrderRecord_Table(this), holder);
    addModelAdapter(new BookPage_Table(this), holder);
    addModelAdapter(new BookThoughtData_Table(this), holder);
    addModelAdapter(new BookToClear_Table(this), holder);
    addModelAdapter(new BookUpdateNotification_Table(this), holder);
    addModelAdapter(new BookshelfRecord_Table(this), holder);
    addModelAdapter(new ChapterContent_Table(this), holder);
    addModelAdapter(new ChapterPage_Table(this), holder);
    addModelAdapter(new ComboItem_Table(this), holder);
    addModelAdapter(new ContentRecord_Table(this), holder);
    addModelAdapter(new DownloadedBookRecord_Table(this), holder);
    addModelAdapter(new LoadFinishedBookRecord_Table(this), holder);
    addModelAdapter(new LocalChapterPage_Table(this), holder);
    addModelAdapter(new OfflineStats_Table(this), holder);
    addModelAdapter(new ReadingRecord2_Table(this), holder);
    addModelAdapter(new ReadingRecord_Table(this), holder);
    addModelAdapter(new ReadingReport_Table(this), holder);
    addModelAdapter(new SearchHistory_Table(this), holder);
    addModelAdapter(new TxtChapterNew_Table(this), holder);
    addModelAdapter(new TxtChapterRecode_Table(this), holder);
    addModelAdapter(new UnPublishComment_Table(this), holder);
    addModelAdapter(new UserAuthentication_Table(this), holder);
    addModelAdapter(new UserCollection_Table(this), holder);
    addModelAdapter(new UserInfo_Table(this), holder);

    // Migrations are keyed by the schema version they bring the data up to. On upgrade, DBFlow
    // runs the ones whose key lies above the installed version and at or below getDatabaseVersion.
    // For example, going from 45 to 50 runs those at 46, 47 and 48; nothing is registered for 49
    // or 50.
    addMigration(7, new EBookDatabase.Migration_7_BookShelfRecord(BookshelfRecord.class));
    addMigration(8, new EBookDatabase.Migration_8_BookShelfRecord(BookshelfRecord.class));
    // Versions 8, 15, 17 and 46 each carry two migrations. Each call adds another migration to
    // that version rather than replacing the earlier one.
    addMigration(8, new EBookDatabase.Migration_8_ReadingRecord(ReadingRecord.class));
    // Some migrations receive the model class they alter and others are built with no argument.
    addMigration(13, new EBookDatabase.Migration_13_BookThoughtData());
    addMigration(15, new EBookDatabase.Migration_15_BookshelfRecord1(BookshelfRecord.class));
    addMigration(15, new EBookDatabase.Migration_15_BookshelfRecord(BookshelfRecord.class));
    addMigration(17, new EBookDatabase.Migration_17_BookThoughtData());
    addMigration(17, new EBookDatabase.Migration_17_BookshelfRecord(BookshelfRecord.class));
    addMigration(18, new EBookDatabase.Migration_18_BookshelfRecord());
    addMigration(19, new EBookDatabase.Migration_19_BookshelfRecord());
    addMigration(20, new EBookDatabase.Migration_20_ReadingRecord());
    addMigration(21, new EBookDatabase.Migration_21_BookThoughtData_Add(BookThoughtData.class));
    addMigration(22, new EBookDatabase.Migration_22_BookThoughtData_Add(BookThoughtData.class));
    addMigration(23, new EBookDatabase.Migration_23_BookshelfRecord());
    addMigration(24, new EBookDatabase.Migration_24_ReadingRecord_Add(ReadingRecord.class));
    addMigration(25, new EBookDatabase.Migration_25_ReadingRecord());
    addMigration(26, new EBookDatabase.Migration_26_BookShelfRecord());
    addMigration(27, new EBookDatabase.Migration_27_ReadingRecord_Add(ReadingRecord.class));
    addMigration(29, new EBookDatabase.Migration_29_BookshelfRecord(BookshelfRecord.class));
    addMigration(32, new EBookDatabase.Migration_32_ComboItem(ComboItem.class));
    addMigration(33, new EBookDatabase.Migration_33_ComboItem());
    addMigration(34, new EBookDatabase.Migration_34_ChapterContent_Add(ChapterContent.class));
    addMigration(35, new EBookDatabase.Migration_35_ChapterContent_UPDATE());
    addMigration(46, new EBookDatabase.Migration_46_ReadingRecord_Add(ReadingRecord.class));
    addMigration(46, new EBookDatabase.Migration_46_BookThoughtData_Add(BookThoughtData.class));
    addMigration(47, new EBookDatabase.Migration_47_BookShelfRocord());
    // The highest migration key, 48, is below the current version 50, so moving from 48 to 50
    // changes the schema without running any migration.
    addMigration(48, new EBookDatabase.Migration_48_UpdateReadingRecordTable());
  }

  @Override
  public final Class<?> getAssociatedDatabaseClassFile(
      ) {
    return EBookDatabase.class;
  }

  @Override
  public final boolean isForeignKeysSupported(
      ) {
    // With this false, DBFlow does not switch on SQLite foreign-key enforcement when it opens the
    // database, so table references are not checked.
    return false;
  }

  @Override
  public final boolean areConsistencyChecksEnabled(
      ) {
    // With consistency checks off, DBFlow does not run an integrity check when it opens the
    // database.
    return false;
  }

  @Override
  public final boolean backupEnabled(
      ) {
    // No backup copy of the database file is kept, so a corrupted file has no copy to restore
    // from.
    return false;
  }

  @Override
  public final String getDatabaseName(
      ) {
    // DBFlow builds the on-disk file name from this name, so changing it would open a new, empty
    // database.
    return "ebook";
  }

  @Override
  public final int getDatabaseVersion(
      ) {
    // Raising this number makes DBFlow treat installed databases as outdated and run the
    // migrations registered above their old version. It must never drop below any migration key.
    return 50;
  }

  @Override
  public final boolean isInMemory(
      ) {
    // The data lives in a file and persists across restarts.
    return false;
  }
}
