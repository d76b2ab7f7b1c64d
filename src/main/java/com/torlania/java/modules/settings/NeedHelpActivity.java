/*
 * super.onClick runs first, then only the submit button acts. An empty message shows an error
 * dialog and sends nothing. Otherwise the progress bar appears, the button and input are disabled,
 * and a FeedbackRequest is enqueued with the app name, email, trimmed message and device info.
 * NeedHelpCallback receives the reply.
 */
package com.torlania.java.modules.settings;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.ActivityNeedHelpBinding;
import app.settings.fragments.NeedHelpCallback;
import app.signin.UserManager;

import base.BaseActivity;

import com.torlania.java.PhApplication;

import requests.FeedbackRequest;

import util.AppUtils;

import utils.DialogHelper;

/**
 * The help form: the message goes to the server with the user's email, and the form stays locked
 * until NeedHelpCallback hears the answer.
 */
public class NeedHelpActivity extends BaseActivity {
    public ActivityNeedHelpBinding binding;

    @Override
    public void setupContent() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_need_help);
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == binding.submitButton) {
            String message = binding.messageInput.getText().toString();
            // TextUtils.isEmpty is true for a zero-length string.
            if (TextUtils.isEmpty(message)) {
                DialogHelper.showMessage(this, getString(R.string.err_empty_feedback), false, null);
                return;
            }
            binding.progressBar.setVisibility(View.VISIBLE);
            // Locking both stops a second submit or edits while the request runs. Nothing in this
            // class re-enables them.
            binding.submitButton.setEnabled(false);
            binding.messageInput.setEnabled(false);
            // A guest's request carries an empty string as the email.
            String email = UserManager.getInstance().isLoggedIn() ? UserManager.getInstance().getUser().getEmail() : "";
            PhApplication.instance.getApiRepository()
                    .addFeedback(new FeedbackRequest(getString(R.string.app_name), email, message.trim(), AppUtils.getDeviceInfo()))
                    .enqueue(new NeedHelpCallback(this));
        }
    }
}
