/*
 * Registers SdkProvider under the application's package name plus its authority suffix, then reads
 * the SDK version code and name back through SdkVersionData. It also checks that asking for a
 * static field not marked with @ProviderParam yields null. Robolectric resolves that authority
 * only after setupContentProvider has registered it, so the setup must come before the reads.
 */
package com.meizu.compaign.sdkcommon.crossprocess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkProviderTest {

    @Test
    public void providerAnswersOnlyItsMarkedFields() {
        Application app = RuntimeEnvironment.getApplication();
        // The authority is the package name followed by AUTHORITY_SUFFIX, so the per-package
        // lookups below, which are given app.getPackageName(), reach this provider.
        Robolectric.setupContentProvider(SdkProvider.class, app.getPackageName() + SdkProvider.AUTHORITY_SUFFIX);

        assertEquals(24060000, SdkVersionData.getPackageSdkVersionCode(app, app.getPackageName()));
        assertEquals("2.4.6", SdkVersionData.getPackageSdkVersionName(app, app.getPackageName()));
        // a static field without @ProviderParam is not handed out
        assertNull(SdkProvider.getPackageClassFieldValue(app, app.getPackageName(), SdkProvider.class.getName(),
                "AUTHORITY_SUFFIX"));
    }
}
