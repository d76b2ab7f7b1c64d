/*
 * Handles the result of a Google sign-in request made from SocialSignInFragment. Either outcome
 * first calls resetFormState to restore the form. A failure then shows the throwable's message in
 * a long Snackbar with white text on a gray-blue background. A success records a "Google" sign-in
 * and passes the stored token and email to SocialSignInFragment.onSignInSuccess.
 */
package app.signin;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.google.android.material.snackbar.Snackbar;

import api.ResultCallback;
import base.BaseActivity;
import utils.AnalyticsUtils;

/**
 * Represents the Google sign in API call callback.
 */
public final class GoogleSignInCallback implements ResultCallback {

    public final SocialSignInFragment fragment;
    public final String token;
    public final String email;

    /**
     * Initializes a newly created {@link GoogleSignInCallback} object with
     * the {@link SocialSignInFragment}.
     *
     * @param fragment - {@link SocialSignInFragment}.
     */
    public GoogleSignInCallback(SocialSignInFragment fragment, final String token, final String email) {
        this.fragment = fragment;
        this.token = token;
        this.email = email;
    }

    /**
     * Executed if there is an exception on the API call.
     */
    @Override
    public void onError(final Throwable t) {
        fragment.resetFormState();
        BaseActivity activity = fragment.activity;
        // Skipped when the fragment has no activity, since the Snackbar needs its content view and
        // color resources.
        if (activity != null) {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                    t.getMessage(), Snackbar.LENGTH_LONG);
            View view = snackbar.getView();
            TextView snackbartext = view.findViewById(R.id.snackbar_text);
            snackbartext.setTextColor(Color.WHITE);
            view.setBackgroundColor(activity.getResources().getColor(R.color.colorGrayBlue));
            snackbar.show();
        }
    }

    @Override
    public void onSuccess() {
        fragment.resetFormState();
        AnalyticsUtils.logSignIn("Google");
        // Unlike the email callback, no user data is written before onSignInSuccess, and the
        // arguments are passed as token then email.
        SocialSignInFragment.onSignInSuccess(fragment, token, email);
    }
}
