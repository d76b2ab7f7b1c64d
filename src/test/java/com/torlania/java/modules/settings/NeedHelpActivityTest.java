package com.torlania.java.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import app.binding.ActivityNeedHelpBinding;
import app.signin.UserManager;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.torlania.java.PhApplication;
import com.torlania.java.models.signup.ModelUser;
import com.torlania.java.repository.network.ApiRepository;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class NeedHelpActivityTest {
    private ApiServer server;
    private NeedHelpActivity activity;
    private ActivityNeedHelpBinding form;

    @Before
    public void start() throws Exception {
        server = new ApiServer(0);
        PhApplication.instance.apiRepository = ApiRepository.create(server.baseUrl());
        activity = Robolectric.buildActivity(NeedHelpActivity.class).setup().get();
        form = activity.binding;
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private void submit(String message) {
        form.messageInput.setText(message);
        form.submitButton.performClick();
    }

    private void assertFormRestoredWithError(int error) throws InterruptedException {
        waitUntil(() -> form.progressBar.getVisibility() == View.GONE);
        assertTrue(form.submitButton.isEnabled());
        assertTrue(form.messageInput.isEnabled());
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        TextView shown = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(activity.getString(error), shown.getText().toString());
    }

    @Test
    public void messageIsSentWhileTheFormIsLockedAndSuccessClosesTheScreen() throws Exception {
        UserManager.getInstance().setUser(new ModelUser("u1", "Ada", "ada@example.com"));
        submit("The quiz does not open");
        assertEquals(View.VISIBLE, form.progressBar.getVisibility());
        assertFalse(form.submitButton.isEnabled());
        assertFalse(form.messageInput.isEnabled());

        waitUntil(activity::isFinishing);
        assertEquals(1, server.messages.size());
        assertEquals("The quiz does not open", server.messages.get(0).get("feedback").getAsString());
        assertEquals("ada@example.com", server.messages.get(0).get("email").getAsString());
    }

    @Test
    public void emptyMessageIsNotSentAndAServerErrorRestoresTheForm() throws Exception {
        submit("");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.submitButton.isEnabled());
        assertEquals(activity.getString(R.string.err_empty_feedback),
                ((TextView) activity.findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString());

        // Spaces pass the form's check, and the server refuses the blank message.
        submit("   ");
        assertFormRestoredWithError(R.string.msg_error);
        assertTrue(server.messages.isEmpty());
    }

    @Test
    public void failureToReachTheServerRestoresTheForm() throws Exception {
        server.stop();
        submit("Hello?");
        assertFormRestoredWithError(R.string.msg_error);
    }
}
