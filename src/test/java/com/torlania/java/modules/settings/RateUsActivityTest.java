/*
 * Robolectric test for the rating screen, which opens its feedback form in a bottom sheet as soon
 * as the activity is set up. It walks the form through four entries: an empty one, a blank one the
 * server refuses, a valid one from a signed-in user and one from a guest. For each it checks the
 * snackbar, the progress view, whether the sheet stays open and what the test server received.
 */
package com.torlania.java.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import app.signin.UserManager;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.torlania.java.models.signup.ModelUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import testing.ServerTest;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class RateUsActivityTest extends ServerTest {

    @Test
    public void feedbackIsCheckedThenSentWithTheUsersDetailsAndTheSheetCloses() throws Exception {
        UserManager.getInstance().setUser(new ModelUser("u1", "Ada", "ada@example.com"));
        RateUsActivity activity = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        // The sheet is a dialog, so its views are found through the latest shown dialog rather
        // than through the activity.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        View submit = sheet.findViewById(R.id.btn_submit);
        View progress = sheet.findViewById(R.id.progress_sync);
        EditText feedback = sheet.findViewById(R.id.edt_feedback);
        submit.performClick();
        // Empty text fails locally and shows the error in a snackbar found from the submit button.
        assertEquals(activity.getString(R.string.err_empty_feedback), snackbarText(submit));

        // Spaces pass the form's check; the server refuses the blank message and the sheet stays.
        feedback.setText("   ");
        submit.performClick();
        waitUntil(() -> progress.getVisibility() == View.GONE);
        assertEquals(activity.getString(R.string.msg_error), snackbarText(submit));
        assertTrue(sheet.isShowing());

        // Surrounding spaces are trimmed before sending: the server gets the text without them.
        feedback.setText(" Great lessons ");
        submit.performClick();
        // The progress view shows while the request is in flight; success then closes the sheet
        // and finishes the activity.
        assertEquals(View.VISIBLE, progress.getVisibility());
        waitUntil(activity::isFinishing);
        assertFalse(sheet.isShowing());
        // Index 0 is this message because the blank one was refused and never stored.
        JsonObject sent = server.messages.get(0);
        assertEquals("Great lessons", sent.get("feedback").getAsString());
        assertEquals(activity.getString(R.string.app_name), sent.get("appName").getAsString());
        assertEquals("ada@example.com", sent.get("email").getAsString());
        // Device info must match what AppUtils reports for the test device.
        assertEquals(AppUtils.getDeviceInfo(), sent.get("deviceInfo").getAsString());

        // A guest's message goes with an empty email.
        UserManager.getInstance().logout();
        RateUsActivity guestActivity = Robolectric.buildActivity(RateUsActivity.class).setup().get();
        BottomSheetDialog guestSheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        ((EditText) guestSheet.findViewById(R.id.edt_feedback)).setText("Nice");
        guestSheet.findViewById(R.id.btn_submit).performClick();
        waitUntil(guestActivity::isFinishing);
        assertFalse(guestSheet.isShowing());
        // Index 1 is the guest's message, the second one the server accepted.
        assertEquals("", server.messages.get(1).get("email").getAsString());
    }
}
