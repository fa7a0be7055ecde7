package com.meizu.media.ebook.reader.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.text.format.DateUtils;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.databases.ReadingReport;
import com.meizu.media.ebook.common.serverapi.api.ReadTimeReport;
import com.meizu.media.ebook.common.utils.EBookUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/** A finished reading session is reported to the store (read/record/add) and leaves no pending report. */
@RunWith(RobolectricTestRunner.class)
public class ReadingReporterTest {
    private StoreServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.start();
        assertTrue(Abase.getAppComponent().provideAuthorityManager().flymeAuthenticate(MzAuthenticator.TEST_TOKEN, true));
    }

    @After
    public void tearDown() {
        ReadingReporter.destroy();
        AppTestSupport.stop(server);
    }

    @Test
    public void readingTimeIsReported() throws Exception {
        AtomicBoolean reported = new AtomicBoolean();
        ReadingReporter.destroy(); // a reporter of an earlier application instance holds its account
        ReadingReporter reporter = ReadingReporter.getInstance();
        reporter.setCallback(new ReadingReporter.ReportCallback() {
            @Override
            public void onSuccess() {
                reported.set(true);
            }

            @Override
            public void onFail(ReadTimeReport readTimeReport, int errorCode) {
            }
        });
        long end = System.currentTimeMillis();
        reporter.upload("1001", "The Iron Lantern", 1, end - 120000, end, 90500);
        assertTrue(AppTestSupport.await(reported::get));
        assertTrue(AppTestSupport.await(() -> new Select().from(ReadingReport.class).queryList().isEmpty()));
    }

    /** A book closed and opened again at once, before the collector's thread has torn down, is still counted. */
    @Test
    public void bookReopenedAtOnceIsStillCounted() throws Exception {
        ReadingCollector collector = ReadingCollector.loadBook(1, "1001", "The Iron Lantern");
        collector.startReading();
        assertTrue(AppTestSupport.await(collector::isBookLoaded));
        Handler worker = collector.mHandler;
        CountDownLatch hold = new CountDownLatch(1);
        CountDownLatch done = new CountDownLatch(1);
        worker.post(() -> {
            try {
                hold.await();
            } catch (InterruptedException ignored) {
            }
        });
        collector.destroyMe(); // the reader closes
        ReadingCollector.loadBook(1, "1001", "The Iron Lantern").startReading(); // and opens the book again
        worker.post(done::countDown);
        hold.countDown();
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(collector.isBookLoaded());
        assertNotNull(collector.mHandler);
    }

    /** Six minutes away from the paused reader, while the book is loaded again, then a minute read: one minute counted. */
    @Test
    public void timeAwayWhileTheBookIsLoadedAgainIsNotCounted() throws Exception {
        ReadingCollector collector = ReadingCollector.loadBook(1, "1002", "Harbor of Stars");
        collector.startReading();
        assertTrue(AppTestSupport.await(collector::isBookLoaded));
        try {
            collector.pause(); // the reader goes to the background
            settle(collector);
            EBookUtils.setCurrentTime(EBookUtils.getCurrentTime(Abase.getContext()) + 6 * DateUtils.MINUTE_IN_MILLIS);
            ReadingCollector.loadBook(1, "1002", "Harbor of Stars").startReading(); // the book is loaded again
            collector.resume();
            settle(collector);
            EBookUtils.setCurrentTime(EBookUtils.getCurrentTime(Abase.getContext()) + DateUtils.MINUTE_IN_MILLIS);
            collector.pageDown();
            settle(collector);
            assertEquals(1, collector.mDuration / DateUtils.MINUTE_IN_MILLIS);
        } finally {
            EBookUtils.setCurrentTime(-1);
        }
    }

    /** Waits until the collector's thread has handled what was sent to it. */
    private static void settle(ReadingCollector collector) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        collector.mHandler.post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }
}
