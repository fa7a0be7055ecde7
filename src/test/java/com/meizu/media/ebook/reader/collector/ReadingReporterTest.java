package com.meizu.media.ebook.reader.collector;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;

import com.example.reader.AppTestSupport;
import com.example.reader.server.StoreServer;
import com.meizu.account.oauth.MzAuthenticator;
import com.meizu.media.ebook.common.Abase;
import com.meizu.media.ebook.common.data.databases.ReadingReport;
import com.meizu.media.ebook.common.serverapi.api.ReadTimeReport;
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
}
