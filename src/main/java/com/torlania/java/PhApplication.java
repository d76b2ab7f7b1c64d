/*
 * Holds the process-wide app object that other code reaches through the static instance. onCreate
 * builds the analytics client and the API repository once.
 */
package com.torlania.java;

import android.app.Application;

import analytics.AnalyticsClient;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.repository.network.ApiRepository;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class PhApplication extends Application {
    public static PhApplication instance;
    public AnalyticsClient analytics;
    /** Messages kept for crash reports. */
    public final FirebaseCrashlytics logger = FirebaseCrashlytics.getInstance();
    public ApiRepository apiRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until onCreate runs, so calls like
        // PhApplication.instance.getApiRepository() depend on this line having run first.
        instance = this;
        analytics = new AnalyticsClient(this);
        // The server's address is a setting: the base_url string resource.
        apiRepository = ApiRepository.create(getString(R.string.base_url));
    }

    public ApiRepository getApiRepository() {
        return apiRepository;
    }
}
