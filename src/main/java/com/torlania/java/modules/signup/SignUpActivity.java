package com.torlania.java.modules.signup;

import app.signin.SocialSignInFragment;

import base.BaseActivity;
import events.AppEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts sign-in, starting with SocialSignInFragment, which gets the intent's skip.status and
 * source. Skipping (event 12) leaves; signing in (event 30) continues the sign-up.
 */
public class SignUpActivity extends BaseActivity {

    @Override
    public void setupContent() {
        SocialSignInFragment fragment = new SocialSignInFragment();
        fragment.setArguments(getIntent().getExtras());
        replaceFragment(android.R.id.content, fragment);
    }

    @Override
    protected void onStart() {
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
        if (event.code == 12) {
            finish();
        } else if (event.code == 30) {
            continueSignUp();
        }
    }

    /** The user is signed in: back to the screen that asked for it. */
    public void continueSignUp() {
        setResult(RESULT_OK);
        finish();
    }

    public void logPurchaseStatus(String status, String productId, String orderId, String message) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Status", status);
        properties.put("ProductId", productId);
        properties.put("OrderId", orderId);
        properties.put("Message", message);
        logEvent("PurchaseStatus", properties);
    }
}
