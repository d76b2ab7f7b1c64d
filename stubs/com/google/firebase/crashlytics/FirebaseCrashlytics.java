/*
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics), which needs the
 * app's Firebase project and Google's services: the exceptions and messages that would go into a
 * crash report are written to the log.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("Crashlytics", throwable);
    }

    public void log(String message) {
        Log.i("Crashlytics", message);
    }
}
