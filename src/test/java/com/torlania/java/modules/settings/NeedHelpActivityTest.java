/*
 * Robolectric tests for the help form. A message goes to the test server with the signed-in user's
 * email, and the form is locked while the request runs. Any failure unlocks the form and shows an
 * error snackbar without closing the screen. Each test starts from a fresh activity built in
 * start().
 */
package com.torlania.java.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import app.binding.ActivityNeedHelpBinding;
import app.signin.UserManager;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.torlania.java.models.signup.ModelUser;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import testing.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class NeedHelpActivityTest extends ServerTest {
    private NeedHelpActivity activity;
    private ActivityNeedHelpBinding form;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(NeedHelpActivity.class).setup().get();
        // All assertions read views through the activity's binding.
        form = activity.binding;
    }

    private void submit(String message) {
        form.messageInput.setText(message);
        form.submitButton.performClick();
    }

    /**
     * Waits for the progress bar to hide because the reply arrives asynchronously, then checks
     * that both controls are enabled again and that the screen stays open.
     */
    private void assertFormRestoredWithError(int error) throws InterruptedException {
        waitUntil(() -> form.progressBar.getVisibility() == View.GONE);
        assertTrue(form.submitButton.isEnabled());
        assertTrue(form.messageInput.isEnabled());
        assertFalse(activity.isFinishing());
        assertEquals(activity.getString(error), snackbarText(form.getRoot()));
    }

    @Test
    public void messageIsSentWhileTheFormIsLockedAndSuccessClosesTheScreen() throws Exception {
        UserManager.getInstance().setUser(new ModelUser("u1", "Ada", "ada@example.com"));
        submit("The quiz does not open");
        // Checked right after the click, before any reply: the form must lock at once.
        assertEquals(View.VISIBLE, form.progressBar.getVisibility());
        assertFalse(form.submitButton.isEnabled());
        assertFalse(form.messageInput.isEnabled());

        waitUntil(activity::isFinishing);
        // Exactly one message reaches the server, carrying the typed text and the signed-in email.
        assertEquals(1, server.messages.size());
        assertEquals("The quiz does not open", server.messages.get(0).get("feedback").getAsString());
        assertEquals("ada@example.com", server.messages.get(0).get("email").getAsString());
    }

    @Test
    public void emptyMessageIsNotSentAndAServerErrorRestoresTheForm() throws Exception {
        // An empty message fails the local check, so no request is made and the button stays
        // enabled.
        submit("");
        assertTrue(form.submitButton.isEnabled());
        assertEquals(activity.getString(R.string.err_empty_feedback), snackbarText(form.getRoot()));

        // Spaces pass the form's check, and the server refuses the blank message.
        submit("   ");
        assertFormRestoredWithError(R.string.msg_error);
        assertTrue(server.messages.isEmpty());
    }

    @Test
    public void failureToReachTheServerRestoresTheForm() throws Exception {
        // With the server down the request fails outright, and the form must recover the same way
        // as after a refusal.
        server.stop();
        submit("Hello?");
        assertFormRestoredWithError(R.string.msg_error);
    }
}
