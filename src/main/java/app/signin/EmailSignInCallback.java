/*
 * Handles the result of an email sign-in request made from SocialSignInFragment. Both outcomes
 * first re-enable the fragment's form through resetFormState. A failure then shows the throwable's
 * message in a long Snackbar with white text on a gray-blue background. A success records an
 * "Email" sign-in, stores the email through UserManager, and hands the saved password and token to
 * SocialSignInFragment.onSignInSuccess.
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
 * Represents the email sign in API call callback.
 */
public final class EmailSignInCallback implements ResultCallback {

    public final SocialSignInFragment fragment;
    public final String email;
    public final String password;
    public final String token;

    /**
     * Initializes a newly created {@link EmailSignInCallback} object with
     * the {@link SocialSignInFragment}.
     *
     * @param fragment - {@link SocialSignInFragment}.
     */
    public EmailSignInCallback(SocialSignInFragment fragment,
                        final String email,
                        final String password,
                        final String token) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
        this.token = token;
    }

    /**
     * Executed if there is an exception on the API call.
     */
    @Override
    public void onError(final Throwable t) {
        fragment.resetFormState();
        BaseActivity activity = fragment.activity;
        // The fragment's activity can be null once the fragment is detached, so the Snackbar,
        // which needs the content view and color resources, is only shown when the activity is
        // present.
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
        AnalyticsUtils.logSignIn("Email");
        // No callback is passed here, and onSignInSuccess runs as soon as this call returns.
        UserManager.getInstance()
                .updateUserData(8,
                        email,
                        null);
        SocialSignInFragment.onSignInSuccess(fragment, password, token);
    }
}
