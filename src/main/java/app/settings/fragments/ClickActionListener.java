/*
 * Handles the submit button of two bottom-sheet forms, and which one depends on the constructor
 * that built it: a feedback form on RateUsActivity, or a six-character recovery-code form on
 * LoginFragment. Each constructor stores its host in target and its input view in input, and fixes
 * mode. onClick casts those fields back according to mode, checks the input, shows the progress
 * bar and enqueues a request through the application's ApiRepository. The reply goes to a callback
 * that is given this form's progress bar and dialog: RateUsActivity.FeedbackCallback for feedback,
 * or RecoverCodeResponseCallback wrapping ShowResetSheetCallback for the code.
 */
package app.settings.fragments;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.signin.LoginFragment;
import app.signin.RecoverCodeResponseCallback;
import app.signin.ShowResetSheetCallback;
import app.signin.UserManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlania.java.PhApplication;
import com.torlania.java.models.signup.ModelRecoverCode;
import com.torlania.java.modules.settings.RateUsActivity;
import com.torlania.java.repository.network.ApiRepository;

import requests.FeedbackRequest;

import util.AppUtils;
import utils.DialogHelper;

public final class ClickActionListener implements View.OnClickListener
{
    /**
     * Typed as Object so one field can hold either host; its real type follows from mode and is
     * cast back only in onClick.
     */
    public final Object target;
    /**
     * An EditText in mode 0, or a LinearLayout whose children are EditTexts in mode 1.
     */
    public final View input;
    /**
     * Used to reach the root view for error messages; in mode 1 it is also passed on to
     * ShowResetSheetCallback.
     */
    public final View anchor;
    public final ProgressBar progressBar;
    public final BottomSheetDialog dialog;
    // 0: feedback submit from RateUsActivity, 1: recovery code submit from LoginFragment
    public final int mode;

    public ClickActionListener(RateUsActivity activity, EditText editFeedback, View layoutInput, ProgressBar progressBar,
                          BottomSheetDialog dialog)
    {
        this.mode = 0;
        this.target = activity;
        this.input = editFeedback;
        this.anchor = layoutInput;
        this.progressBar = progressBar;
        this.dialog = dialog;
    }

    public ClickActionListener(LoginFragment fragment, LinearLayout layoutOtpInput, ProgressBar progressBar,
                          BottomSheetDialog recoverBottomSheet, View anchor)
    {
        this.mode = 1;
        this.target = fragment;
        this.input = layoutOtpInput;
        this.progressBar = progressBar;
        this.dialog = recoverBottomSheet;
        this.anchor = anchor;
    }

    @Override
    public final void onClick(View v)
    {
        switch (mode)
        {
        case 1:
        {
            LoginFragment fragment = (LoginFragment) target;
            ViewGroup layoutOtpInput = (LinearLayout) input;
            StringBuilder builder = new StringBuilder();
            // Every child is cast to EditText, so the row must hold nothing else. Empty boxes are
            // skipped and the rest are trimmed and joined, so six one-digit boxes with the third
            // left blank give five characters.
            for (int i = 0; i < layoutOtpInput.getChildCount(); i++)
            {
                if (!TextUtils.isEmpty(((EditText) layoutOtpInput.getChildAt(i)).getText().toString()))
                {
                    builder.append(((EditText) layoutOtpInput.getChildAt(i)).getText().toString().trim());
                }
            }
            // The check is on total length rather than on the box count, so any set of boxes whose
            // trimmed text adds up to six characters passes.
            if (builder.length() == 6)
            {
                progressBar.setVisibility(View.VISIBLE);
                // Built before the request so the response path can act on this same progress bar,
                // dialog and anchor.
                ShowResetSheetCallback resetCallback = new ShowResetSheetCallback(fragment, progressBar, dialog, anchor);
                String code = builder.toString();
                ModelRecoverCode recoverCode = new ModelRecoverCode();
                recoverCode.setClient("android");
                // Needs a signed-in user, because getUser() is dereferenced directly.
                recoverCode.setUserId(UserManager.getInstance().getUser().getUserid());
                recoverCode.setVersion("123");
                recoverCode.setCode(code);
                PhApplication.instance.getApiRepository().recoverPasswordCode(recoverCode)
                        .enqueue(new RecoverCodeResponseCallback(resetCallback));
            }
            else
            {
                DialogHelper.showMessage(anchor.getRootView(), fragment.getString(R.string.err_empty_code));
            }
            break;
        }

        case 0:
        // Any mode other than 1 is handled as feedback.
        default:
        {
            RateUsActivity activity = (RateUsActivity) target;
            EditText editFeedback = (EditText) input;
            // Only fully empty text is rejected here; text made only of spaces passes and is
            // trimmed to an empty string in the request below.
            if (TextUtils.isEmpty(editFeedback.getText().toString()))
            {
                DialogHelper.showMessage(anchor.getRootView(), activity.getString(R.string.err_empty_feedback));
            }
            else
            {
                progressBar.setVisibility(View.VISIBLE);
                ApiRepository repository = PhApplication.instance.getApiRepository();
                // A missing email is sent as an empty string, not null.
                String email = TextUtils.isEmpty(UserManager.getInstance().getUser().getEmail())
                        ? "" : UserManager.getInstance().getUser().getEmail();
                // The request carries the app name, the email, the trimmed feedback and
                // AppUtils.getDeviceInfo(); FeedbackCallback gets the dialog and progress bar so
                // it can act on them when the call ends.
                repository.addFeedback(new FeedbackRequest(activity.getString(R.string.app_name), email,
                        editFeedback.getText() != null && !TextUtils.isEmpty(editFeedback.getText().toString().trim())
                                ? editFeedback.getText().toString().trim() : "", AppUtils.getDeviceInfo()))
                        .enqueue(new RateUsActivity.FeedbackCallback(activity, dialog, progressBar));
            }
            break;
        }
        }
    }
}
