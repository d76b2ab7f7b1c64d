package browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens a link in any app that views it, when no browser shows custom tabs. */
public class ViewIntentFallback implements CustomTabsHelper.CustomTabFallback {
    @Override
    public void openUri(Activity activity, Uri uri) {
        // There is no chooser; startActivity throws ActivityNotFoundException when no app views
        // the uri.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
