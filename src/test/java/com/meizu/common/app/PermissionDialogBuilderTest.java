/*
 * Drives PermissionDialogBuilder through a real Robolectric activity, once per dialog button, and
 * records what its permission listener receives. Each pass builds and shows a dialog, clicks one
 * button on the latest AlertDialog and drains the main looper so the listener's answer is in
 * before the next pass.
 */
package com.meizu.common.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogBuilderTest {

    /** BaseActivity and ReaderActivity go on (or finish) only from this listener's answer. */
    @Test
    public void consentButtonsReachTheAppsListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Answers are kept as "isAlwaysAllow/isOk" strings in click order, positive first, then
        // negative.
        List<String> answers = new ArrayList<>();
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            PermissionDialogBuilder builder = new PermissionDialogBuilder(activity);
            builder.setMessage("May the app use the network?");
            builder.setOnPermissonListener((dialog, isAlwaysAllow, isOk) -> answers.add(isAlwaysAllow + "/" + isOk));
            // Each pass shows its own dialog, so getLatestDialog on the next line returns the one
            // just shown.
            builder.show();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
            // Runs any work the click posted to the main looper, so the listener has answered
            // before the next pass or the assertion.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Positive gives true/true and negative true/false; isAlwaysAllow comes out true for both
        // buttons.
        assertEquals("[true/true, true/false]", answers.toString());
    }
}
