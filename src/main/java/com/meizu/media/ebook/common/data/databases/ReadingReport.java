/*
 * Holds one reading-time record for a user and persists it through DBFlow's BaseModel, with
 * ReadingReport_Table as its column map and requestId as its key. saveFromReadTimeReport builds a
 * record from a ReadTimeReport and saves it, and delete removes records by request id.
 */
package com.meizu.media.ebook.common.data.databases;

import com.meizu.media.ebook.common.serverapi.api.ReadTimeReport;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ReadingReport extends BaseModel {

  public long bookId;

  public String localBookId;

  public long userId;

  public int bookType;

  public int readType;

  public String bookName;

  public long startTime;

  public long endTime;

  public long effectiveTime;

  public String requestId;

  public String sessionId;

  public static void saveFromReadTimeReport(ReadTimeReport report, long userId) {
    // The report's type and period fields land in readType and effectiveTime; userId comes from
    // the caller, not from the report.
    ReadingReport reportToSave = new ReadingReport();
    reportToSave.bookId = report.bookId;
    reportToSave.localBookId = report.localBookId;
    reportToSave.userId = userId;
    reportToSave.bookName = report.bookName;
    reportToSave.bookType = report.bookType;
    reportToSave.readType = report.type;
    reportToSave.effectiveTime = report.period;
    reportToSave.startTime = report.startTime;
    reportToSave.endTime = report.endTime;
    reportToSave.requestId = report.requestId;
    reportToSave.sessionId = report.sessionId;
    reportToSave.save();
  }

  public static void delete(String requestId) {
    // A requestId that matches no row deletes nothing.
    new Delete().from(ReadingReport.class).where(ReadingReport_Table.request_id.eq(requestId))
            .execute();
  }

}
