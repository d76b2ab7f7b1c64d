package editor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import browser.CustomTabsHelper;

import events.AppEvent;

/**
 * Makes the app's bus events, and opens a link in any app that views it when no browser shows
 * custom tabs.
 */
public class EditorStyleables implements CustomTabsHelper.CustomTabFallback {

    public static AppEvent createEvent(Object data, int code) {
        return new AppEvent(data, code);
    }

    @Override
    public void openUri(Activity activity, Uri uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
