/*
 * Checks that a blocking plugin initialisation completes even when no plugin APK is on disk. After
 * Abase gets the application context, initPluginsBlocked runs on the test thread. The
 * PluginInitializer singleton must then report loading finished and return non-null player-control
 * and reader-manager objects.
 */
package com.meizu.media.ebook.common.base.dxplugin;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meizu.media.ebook.common.Abase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginManagerTest {

    @Test
    public void withoutAnApkOnDiskTheVoicePluginComesFromTheAppClassPath() {
        Application app = RuntimeEnvironment.getApplication();
        Abase.setContext(app);
        // The call blocks, so the assertions right after it can read the initializer's state with
        // no waiting or looper idling.
        PluginManager.getInstance(app).initPluginsBlocked();
        PluginInitializer initializer = PluginInitializer.getInstance(app);
        assertTrue(initializer.pluginLoadFinished());
        assertNotNull(initializer.getIReaderPlayerControl());
        assertNotNull(initializer.getIReaderManager());
    }
}
