/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which no registry here
 * serves: the app's remote values by key, one set per running application, taken from the defaults
 * set on it (nothing is fetched).
 */
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class FirebaseRemoteConfig {
    private static final Map<Application, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();
    private final Map<String, Object> values = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        return INSTANCES.computeIfAbsent(ActivityThread.currentApplication(), app -> new FirebaseRemoteConfig());
    }

    public void setDefaultsAsync(Map<String, Object> defaults) {
        values.putAll(defaults);
    }

    public long getLong(String key) {
        Object value = values.get(key);
        return value == null ? 0 : ((Number) value).longValue();
    }

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? "" : value.toString();
    }

    public boolean getBoolean(String key) {
        // Only Boolean.TRUE counts here; the library also takes strings such as "true".
        return Boolean.TRUE.equals(values.get(key));
    }
}
