/*
 * Stores searched words with a timestamp through DBFlow and reads them back newest first.
 */
package com.meizu.media.ebook.common.data.databases;

import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

public class SearchHistory extends BaseModel {

  public long id;

  public String word;

  public long time;

  // load from database history table
  public static List<SearchHistory> loadHistorylist() {
    // orderBy with false sorts by time descending; an empty table gives an empty list.
    return new Select()
        .from(SearchHistory.class)
        .orderBy(SearchHistory_Table.time, false)
        .queryList();
  }

}
