/*
 * Runs EBookAppProxy.init on the Robolectric application, then checks its effects in two places:
 * the component Abase hands out and the DBFlow database. The component must be the very instance
 * the proxy holds, return the same application, and provide the same network and authority
 * managers the proxy keeps in its fields. The database must be at schema version 50, use WAL
 * journaling, and already contain bookshelf_record.
 */
package com.meizu.media.ebook.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meizu.media.ebook.common.base.utils.AppComponent;
import com.meizu.media.ebook.common.data.EBookDatabase;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.AndroidDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseAppProxyTest {

    @Test
    public void initBuildsTheComponentAndOpensTheDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        EBookAppProxy proxy = new EBookAppProxy();
        // init has to run first: every assert below reads state it sets up, both Abase's component
        // and the opened database.
        proxy.init(false, app);

        AppComponent component = Abase.getAppComponent();
        assertSame(proxy.getAppComponent(), component);
        assertSame(app, component.provideApplicationContext());
        assertSame(component.provideNetworkManager(), proxy.mNetworkManager);
        // mAuthorityManager is read through get(), unlike mNetworkManager, so the check compares
        // the object it holds, not the holder.
        assertSame(component.provideAuthorityManager(), proxy.mAuthorityManager.get());

        SQLiteDatabase db = ((AndroidDatabase) FlowManager.getDatabase(EBookDatabase.class)
                .getWritableDatabase()).getDatabase();
        assertEquals(50, db.getVersion());
        try (Cursor c = db.rawQuery("PRAGMA journal_mode", null)) {
            c.moveToFirst();
            assertEquals("wal", c.getString(0).toLowerCase());
        }
        // The table name is bound as a parameter, and exactly one matching sqlite_master row means
        // the table exists.
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                new String[]{"bookshelf_record"})) {
            assertEquals(1, c.getCount());
        }
    }
}
