/*
 * Stand-in for the analytics SDK that the app reports events to, which can't be had here.
 * It only writes each call to the log.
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

    /** The device's distinct id. */
    public String getDistinctId() {
        return distinctId;
    }

    public void identify(String id) {
        Log.i("Analytics", "identify " + id);
    }

    /** Sends the user's profile. */
    public void pushProfile(Map<String, Object> profile) {
        Log.i("Analytics", "profile " + profile);
    }
}
