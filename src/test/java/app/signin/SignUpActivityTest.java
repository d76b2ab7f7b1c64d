/*
 * Drives SignUpActivity and its LoginFragment under Robolectric against the ServerTest server.
 * open starts the screen with the "skip.status" and "source" extras and keeps the controller, so a
 * test can destroy the screen mid-request. openLogin switches to the login fragment, logIn fills
 * in and submits its form, and click presses a sheet button and returns the sheet shown next. The
 * tests cover the form checks and login, the three-sheet password recovery, replies that arrive
 * after the screen is left, email and Google sign-in, and the skip link.
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlania.java.models.language.ModelLanguage;
import com.torlania.java.modules.signup.SignUpActivity;
import google.GoogleSignIn;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testing.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest extends ServerTest {
    private ActivityController<SignUpActivity> controller;
    private SignUpActivity activity;

    /**
     * Each call builds a new activity and overwrites both fields, so a second call in the same
     * test works on the new screen.
     */
    private void open(boolean skip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUpActivity.class)
                .putExtra("skip.status", skip).putExtra("source", "Profile");
        controller = Robolectric.buildActivity(SignUpActivity.class, intent).setup();
        activity = controller.get();
    }

    /**
     * The fragment transaction runs only once the main looper is idled, so the lookup in the
     * content frame comes after it.
     */
    private LoginFragment openLogin(boolean skip) {
        open(skip);
        activity.findViewById(R.id.tvLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (LoginFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static void logIn(LoginFragment login, String email, String password) {
        login.binding.etEmail.setText(email);
        login.binding.etPassword.setText(password);
        login.binding.btnLogin.performClick();
    }

    private static ModelLanguage language(int id, boolean learning) {
        ModelLanguage language = new ModelLanguage();
        language.languageId = id;
        language.learning = learning;
        return language;
    }

    /**
     * Waits until the pressed sheet closes and then returns the latest dialog, which is the sheet
     * opened in its place.
     */
    private static BottomSheetDialog click(BottomSheetDialog sheet, int button) throws InterruptedException {
        sheet.findViewById(button).performClick();
        waitUntil(() -> !sheet.isShowing());
        return (BottomSheetDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void loginChecksTheFormThenSignsInWithTheCoursesBeingLearnt() throws Exception {
        server.addUser("ada@example.com", "secret123");
        // Language 5 is being learnt and 7 is not; after a good login the server's courseList is
        // [5], so only learnt courses are sent.
        store(language(5, true), language(7, false));
        LoginFragment login = openLogin(true);
        // Each refused form pairs with the message at the same index: an empty email gives
        // fields-empty, the five-character "short" gives password-length, and an email with no
        // at-sign gives invalid-email. The form is checked before any request is made, so the
        // progress bar stays gone and the server account gets no courseList.
        String[][] refused = {{"", "secret123"}, {"ada@example.com", "short"}, {"ada.example.com", "secret123"}};
        int[] messages = {R.string.err_fields_empty, R.string.err_password_length, R.string.err_invalid_email};
        for (int i = 0; i < refused.length; i++) {
            logIn(login, refused[i][0], refused[i][1]);
            assertEquals(activity.getString(messages[i]), snackbarText(login.requireView()));
            assertEquals(View.GONE, login.binding.progressBar.getVisibility());
        }
        assertFalse(server.users.get("ada@example.com").has("courseList"));

        // The login button is disabled while the request is in flight and enabled again by the
        // reply, so waiting for it to be enabled waits for the server's answer.
        logIn(login, "ada@example.com", "wrongpass1");
        assertFalse(login.binding.btnLogin.isEnabled());
        waitUntil(login.binding.btnLogin::isEnabled);
        assertEquals("Wrong email or password", snackbarText(login.requireView()));
        assertFalse(UserManager.getInstance().isLoggedIn());

        logIn(login, "ada@example.com", "secret123");
        waitUntil(activity::isFinishing);
        assertEquals("u1", UserManager.getInstance().getUser().getUserid());
        assertEquals("[5]", server.users.get("ada@example.com").get("courseList").toString());
        assertEquals(activity.getString(R.string.msg_success_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recoveryMailsACodeChecksItAndSetsTheNewPassword() throws Exception {
        server.addUser("ada@example.com", "secret123");
        LoginFragment login = openLogin(true);
        login.binding.tvForgotPassword.performClick();
        BottomSheetDialog emailSheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(emailSheet.isShowing());
        assertTrue(login.binding.blurView.blurEnabled);
        emailSheet.findViewById(R.id.btn_send_code).performClick();
        // The empty-email message is anchored on the email field inside the sheet.
        assertEquals(activity.getString(R.string.err_empty_email), snackbarText(emailSheet.findViewById(R.id.edt_email)));
        ((EditText) emailSheet.findViewById(R.id.edt_email)).setText("ada@example.com");
        BottomSheetDialog codeSheet = click(emailSheet, R.id.btn_send_code);

        LinearLayout boxes = codeSheet.findViewById(R.id.container_code);
        String code = server.recoveryCodes.get("u1");
        // Fills only the first five code boxes from the code the server generated for u1. The
        // sixth box stays empty, so verify shows the empty-code message; it is filled with the
        // rest of the code before the next attempt.
        for (int i = 0; i < 5; i++) {
            ((EditText) boxes.getChildAt(i)).setText(code.substring(i, i + 1));
        }
        codeSheet.findViewById(R.id.btn_verify).performClick();
        assertEquals(activity.getString(R.string.err_empty_code), snackbarText(boxes));
        ((EditText) boxes.getChildAt(5)).setText(code.substring(5));
        BottomSheetDialog resetSheet = click(codeSheet, R.id.btn_verify);

        ((EditText) resetSheet.findViewById(R.id.edt_password)).setText("newsecret1");
        resetSheet.findViewById(R.id.btn_update_password).performClick();
        // The screen is left before the reply comes, which still closes the sheet.
        controller.pause().stop().destroy();
        waitUntil(() -> !resetSheet.isShowing());
        assertEquals(activity.getString(R.string.msg_password_update), ShadowToast.getTextOfLatestToast());
        // Blur, switched on while the sheets were showing, is off again once the last sheet
        // closes.
        assertFalse(login.binding.blurView.blurEnabled);

        // A new screen refuses the old password and accepts the new one, which shows that the
        // reset reached the server.
        LoginFragment again = openLogin(true);
        logIn(again, "ada@example.com", "secret123");
        waitUntil(again.binding.btnLogin::isEnabled);
        assertEquals("Wrong email or password", snackbarText(again.requireView()));
        logIn(again, "ada@example.com", "newsecret1");
        waitUntil(activity::isFinishing);
    }

    @Test
    public void aLoginReplyThatComesAfterTheScreenIsLeftStillSignsIn() throws Exception {
        server.addUser("ada@example.com", "secret123");
        // The screen is destroyed straight after the form is submitted; the success toast still
        // appears once the reply arrives.
        logIn(openLogin(true), "ada@example.com", "secret123");
        controller.pause().stop().destroy();
        waitUntil(() -> activity.getString(R.string.msg_success_login).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void emailAndGoogleSignInReachTheServer() throws Exception {
        open(false);
        ((EditText) activity.findViewById(R.id.etEmail)).setText("bob@example.com");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("longpass1");
        activity.findViewById(R.id.btnEmailSignIn).performClick();
        // The Google button is disabled while the email request is in flight.
        assertFalse(activity.findViewById(R.id.btnGoogleSignIn).isEnabled());
        waitUntil(activity::isFinishing);
        assertEquals("bob@example.com", UserManager.getInstance().getUser().getEmail());
        assertEquals(activity.getString(R.string.msg_success_login), ShadowToast.getTextOfLatestToast());

        open(false);
        ((EditText) activity.findViewById(R.id.etEmail)).setText("bob@example.com");
        ((EditText) activity.findViewById(R.id.etPassword)).setText("longpass1");
        View emailButton = activity.findViewById(R.id.btnEmailSignIn);
        emailButton.performClick();
        waitUntil(emailButton::isEnabled);
        // A second sign-up with the same email is refused, and the message is anchored on the
        // email button.
        assertEquals("An account with this email already exists", snackbarText(emailButton));

        View googleButton = activity.findViewById(R.id.btnGoogleSignIn);
        googleButton.performClick();
        waitUntil(googleButton::isEnabled);
        // With no device account set, Google sign-in fails and the screen stays open.
        assertEquals("Google sign-in failed", snackbarText(googleButton));
        assertFalse(activity.isFinishing());
        GoogleSignIn.setDeviceAccount("cy@example.com", "Cy");
        try {
            googleButton.performClick();
            waitUntil(activity::isFinishing);
            assertEquals("Cy", UserManager.getInstance().getUser().getName());
        } finally {
            // Resets the device account in finally so that later tests start without one, even if
            // an assertion above fails.
            GoogleSignIn.setDeviceAccount(null, null);
        }
    }

    @Test
    public void skipShowsOnlyWhenAskedAndLeavesSignIn() {
        LoginFragment login = openLogin(false);
        // Without skip, the skip link is INVISIBLE, which keeps its space in the layout rather
        // than GONE.
        assertEquals(View.INVISIBLE, login.binding.tvSkip.getVisibility());
        login.binding.tvSignUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof SocialSignInFragment);

        login = openLogin(true);
        assertEquals(View.VISIBLE, login.binding.tvSkip.getVisibility());
        // Skipping finishes the screen at once, leaving no user signed in.
        login.binding.tvSkip.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
