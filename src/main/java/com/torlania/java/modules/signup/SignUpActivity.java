package com.torlania.java.modules.signup;

import app.signin.PurchaseVerifyCallback;
import app.signin.SocialSignInFragment;

import base.BaseActivity;
import events.AppEvent;
import utils.AnalyticsUtils;

import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.torlania.java.PhApplication;
import com.torlania.java.models.ModelPaymentDetails;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts sign-in, starting with SocialSignInFragment, which gets the intent's skip.status and
 * source. Skipping (event 12) leaves; signing in (event 30) continues the sign-up, once a purchase
 * kept from before sign-in has gone to the server for the account.
 */
public class SignUpActivity extends BaseActivity {

    @Override
    public void setupContent() {
        SocialSignInFragment fragment = new SocialSignInFragment();
        // All the intent's extras pass through unchanged, skip.status and source among them.
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(android.R.id.content, fragment);
    }

    @Override
    protected void onStart() {
        // Registered only while started; events posted while stopped do not reach this screen.
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        // Skipping leaves with no result set, so the caller sees the activity cancelled.
        if (event.code == 12) {
            finish();
        } else if (event.code == 30) {
            sendKeptPurchase();
        }
    }

    /** Sends the purchase a guest made to the server, which PurchaseVerifyCallback hears back from. */
    public void sendKeptPurchase() {
        // With no kept purchase there is nothing to send, and sign-up goes on at once.
        String json = AnalyticsUtils.getPurchaseJson();
        if (json == null) {
            continueSignUp();
            return;
        }
        // The kept JSON is turned back into a Purchase; PurchaseVerifyCallback gets this activity
        // and that purchase.
        Purchase purchase = new Gson().fromJson(json, Purchase.class);
        PhApplication.instance.getApiRepository()
                .addPaymentDetails(ModelPaymentDetails.of(this, purchase))
                .enqueue(new PurchaseVerifyCallback(this, purchase));
    }

    /** The user is signed in: back to the screen that asked for it. */
    public void continueSignUp() {
        // RESULT_OK tells the calling screen that sign-in happened.
        setResult(RESULT_OK);
        finish();
    }
}
