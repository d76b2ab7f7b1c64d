/*
 * Builds its one screen when BaseActivity calls setupContent, then listens on the default EventBus
 * only between onStart and onStop. An event posted while the activity is stopped is therefore not
 * delivered here.
 */
package com.torlania.java.modules.settings;

import androidx.fragment.app.Fragment;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.signin.UserManager;

import base.BaseActivity;

import events.AppEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Hosts one settings screen: the fragment whose class the intent names in EXTRA_FRAGMENT. It
 * receives the logout event (201), signs the user out and closes.
 */
public class SettingsActivity extends BaseActivity {
    public static final String EXTRA_FRAGMENT = "fragment";

    @Override
    public void setupContent() {
        setContentView(R.layout.activity_settings);
        // The fragment factory builds the fragment by reflection from the class name, through the
        // activity's class loader. The extra must therefore be the full name of a Fragment
        // subclass that has a public no-argument constructor.
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT));
        replaceFragment(R.id.container, fragment);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        // Unregistering just before super.onStop mirrors registering just after super.onStart, so
        // each register has one matching unregister.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe
    public void onAppEvent(AppEvent event) {
        // Other codes, such as 12 and 30, are ignored here. Logout runs before finish, so the user
        // is already signed out when the screen closes.
        if (event.code == 201) {
            UserManager.getInstance().logout();
            finish();
        }
    }
}
