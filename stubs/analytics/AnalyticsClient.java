/*
 * Stand-in for the analytics SDK that the app reports events to, which can't be had here.
 * It only writes each call to the log. Besides logEvent, its members keep the names this build
 * calls them by: i() the device's distinct id, r() identify, o() push the user's profile.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AnalyticsClient {
    private final String distinctId = UUID.randomUUID().toString();

    public AnalyticsClient(Context context) {
    }

    public void logEvent(String name, Map<String, Object> properties) {
        Log.i("Analytics", name + " " + properties);
    }

    public String i() {
        return distinctId;
    }

    public void r(String id) {
        Log.i("Analytics", "identify " + id);
    }

    public void o(Map<String, Object> profile) {
        Log.i("Analytics", "profile " + profile);
    }
}
