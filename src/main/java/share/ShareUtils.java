package share;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

public final class ShareUtils {
    private ShareUtils() {
    }

    /**
     * Shares the photo through Facebook's share dialog. It throws when the dialog can't show it:
     * the Facebook SDK is set up only with the app's Facebook app id, and the photo needs the
     * Facebook app.
     */
    public static void showShareDialog(Activity activity, SharePhotoContent content) {
        // Both checks must pass. Without the SDK set up, or without an app that can take a photo,
        // nothing is shown and the exception says why.
        if (!FacebookSdk.isInitialized() || !ShareDialog.canShow(SharePhotoContent.class)) {
            throw new IllegalStateException("Facebook's share dialog can't show the photo");
        }
        ShareDialog.show(activity, content);
    }
}
