/*
 * Handles the result of the email and password login started by LoginFragment. A failure restores
 * the form and shows the error message in a Snackbar. A success restores the form, identifies the
 * analytics user, pushes a profile and logs an "appDevFlavorSignIn" event. It then writes the
 * password and the email through UserManager.updateUserData. Only the email write carries a
 * callback: its success shows the login message and posts an AppEvent on the default EventBus, and
 * its failure repeats the Snackbar handling.
 */
package app.signin;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.PhApplication;

import com.google.android.material.snackbar.Snackbar;

import analytics.AnalyticsClient;
import api.ResultCallback;
import base.BaseActivity;
import events.AppEvent;
import utils.AnalyticsUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Represents the email sign in API call callback.
 */
public final class LoginCallback implements ResultCallback {

    public final LoginFragment fragment;
    public final String email;
    public final String password;

    /**
     * Initializes a newly created {@link LoginCallback} object with the
     * {@link LoginFragment}.
     *
     * @param fragment - {@link LoginFragment}.
     */
    public LoginCallback(LoginFragment fragment, final String email, final String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    /**
     * Executed if there is an exception on the API call.
     */
    @Override
    public void onError(final Throwable t) {
        fragment.resetFormState();
        BaseActivity activity = fragment.activity;
        // The activity may be null once the fragment is detached; the Snackbar is then skipped,
        // but the form has already been reset.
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

    /**
     * Executed on successful API call. Tracks the sign in and saves the
     * user's details.
     */
    @Override
    public void onSuccess() {
        AnalyticsUtils.logSignIn("Email");
        fragment.resetFormState();
        AnalyticsClient analytics = PhApplication.instance.analytics;
        // Identifies the analytics client with its own distinct id before the profile and event
        // below are sent.
        analytics.identify(analytics.getDistinctId());
        HashMap profile = new HashMap<>();
        // The profile is filled only for a logged-in user with a stored user object; otherwise an
        // empty map is still pushed.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getUser() != null) {
            profile.put("Name", UserManager.getInstance().getUser().getName());
            profile.put("Email", email);
            profile.put("ProUser", AnalyticsUtils.getProStatus());
        }
        PhApplication.instance.analytics.pushProfile(profile);
        HashMap eventData = new HashMap<>();
        // source comes from the fragment's arguments and stays an empty string when none was
        // given.
        eventData.put("Source", fragment.source);
        eventData.put("Type", AnalyticsUtils.getUserType());
        // With no stored user the id is null.
        eventData.put("UserId", UserManager.getInstance().getUser().getUserid());
        // UserEmail is added only for a non-empty email, so a null or blank value is left out of
        // the event.
        if (!TextUtils.isEmpty(email)) {
            eventData.put("UserEmail", email);
        }
        PhApplication.instance.analytics.logEvent("appDevFlavorSignIn", eventData);
        // The password write has no callback; the email write below carries the one that reports
        // the result to the user.
        UserManager.getInstance().updateUserData(8, password, null);
        UserManager.getInstance().updateUserData(9, email, new ResultCallback() {
            @Override
            public void onError(final Throwable t) {
                fragment.resetFormState();
                BaseActivity activity = fragment.activity;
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
                BaseActivity activity = fragment.activity;
                if (activity != null) {
                    String message = activity.getString(R.string.msg_success_login);
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                }
                // Posted after the toast whether or not the activity is present, so listeners
                // still learn of the login.
                EventBus.getDefault().post(new AppEvent(30));
            }
        });
    }
}
