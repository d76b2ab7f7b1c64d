/*
 * Runs the first sign-in screen's three actions through one click handler. initViews points each
 * id in ACTIONS at onClick. The log-in link swaps in LoginFragment. The other two actions lock the
 * form through setFormEnabled(false) and send a sign-up or Google request, whose reply goes to a
 * callback wrapped in RecoverCodeResponseCallback. resetFormState lifts the lock and
 * onSignInSuccess announces a finished sign-in.
 */
package app.signin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.PhApplication;

import base.BaseFragment;
import events.AppEvent;
import google.GoogleSignIn;
import utils.AnalyticsUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The first sign-in screen: a new account by email and password, or Google sign-in. Log in opens
 * LoginFragment above it, with the same arguments.
 */
public class SocialSignInFragment extends BaseFragment {
    /**
     * Each id here is both wired to onClick and disabled while a request runs, so an id added here
     * gets both.
     */
    private static final int[] ACTIONS = {R.id.btnEmailSignIn, R.id.btnGoogleSignIn, R.id.tvLogin};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_social_sign_in, container, false);
    }

    @Override
    public void initViews() {
        for (int id : ACTIONS) {
            requireView().findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.tvLogin) {
            LoginFragment loginFragment = new LoginFragment();
            loginFragment.setArguments(getArguments());
            // Replacing the whole content area and adding to the back stack lets Back pop
            // LoginFragment and show this screen again. The early return keeps the form enabled.
            activity.getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, loginFragment).addToBackStack(null).commit();
            return;
        }
        // The form is locked before either request is sent, so a second tap on a disabled action
        // cannot start another request while one is pending.
        setFormEnabled(false);
        if (view.getId() == R.id.btnEmailSignIn) {
            // Only the email is trimmed; the password goes exactly as typed, so leading or
            // trailing spaces count.
            String email = ((EditText) requireView().findViewById(R.id.etEmail)).getText().toString().trim();
            String password = ((EditText) requireView().findViewById(R.id.etPassword)).getText().toString();
            Map<String, String> request = new HashMap<>();
            request.put("email", email);
            request.put("password", password);
            // The device id is sent as the token, and EmailSignInCallback gets the same value
            // together with the email and password.
            request.put("token", AnalyticsUtils.getDeviceId());
            PhApplication.instance.getApiRepository().signUp(request).enqueue(new RecoverCodeResponseCallback<>(
                    new EmailSignInCallback(this, email, password, request.get("token"))));
        } else {
            // Only btnGoogleSignIn reaches this branch: ACTIONS holds three ids and tvLogin
            // returned above.
            String token = GoogleSignIn.getIdToken();
            PhApplication.instance.getApiRepository().signInWithGoogle(Collections.singletonMap("token", token))
                    .enqueue(new RecoverCodeResponseCallback<>(new GoogleSignInCallback(this, token, GoogleSignIn.getEmail())));
        }
    }

    private void setFormEnabled(boolean enabled) {
        // false shows the progress bar and disables every action; true hides the bar and enables
        // them again.
        requireView().findViewById(R.id.progressBar).setVisibility(enabled ? View.GONE : View.VISIBLE);
        for (int id : ACTIONS) {
            requireView().findViewById(id).setEnabled(enabled);
        }
    }

    /** Frees the form once a sign-in has ended. */
    public void resetFormState() {
        setFormEnabled(true);
    }

    /** Signed in: says so, and the host goes on (event 30). */
    public static void onSignInSuccess(SocialSignInFragment fragment, String credential, String detail) {
        Toast.makeText(fragment.activity, R.string.msg_success_login, Toast.LENGTH_LONG).show();
        EventBus.getDefault().post(new AppEvent(30));
    }
}
