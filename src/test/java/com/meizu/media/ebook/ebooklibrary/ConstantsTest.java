/*
 * Checks that the speech resource directory counts as present only when all three model files
 * exist. With the model file and the female voice created the check is false; adding the male
 * voice makes it true.
 */
package com.meizu.media.ebook.ebooklibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ConstantsTest {

    @Test
    public void voicePackCountsAsInstalledOnlyWithAllThreeModelFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = Constants.getResourceDirectory(context);
        // createNewFile returns false when the file already exists, so these asserts also catch
        // files left in the directory.
        assertTrue(new File(dir, Constants.BAIDU_SPEECH_MODEL_PATH).createNewFile());
        assertTrue(new File(dir, Constants.BAIDU_SPEECH_MODEL_FEMALE).createNewFile());
        assertFalse(Constants.isResourceExist(context));

        assertTrue(new File(dir, Constants.BAIDU_SPEECH_MODEL_MALE).createNewFile());
        assertTrue(Constants.isResourceExist(context));
    }
}
