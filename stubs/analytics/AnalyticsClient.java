/*
 * Stand-in for the analytics SDK that the app reports events to, which can't be had here.
 * It only writes each event to the log.
 */
package analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AnalyticsClient {
    public AnalyticsClient(Context context) {
    }

    public void logEvent(String name, Map<String, Object> properties) {
        Log.i("Analytics", name + " " + properties);
    }
}
