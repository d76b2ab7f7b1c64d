package utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Toast;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.google.android.material.snackbar.Snackbar;

/**
 * Static helpers for connectivity checks and short on-screen messages.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Having no active network gives null, and a network that is present but not connected
        // also counts as offline.
        return network != null && network.isConnected();
    }

    /** Whether Google Play services, which the store's billing needs, is on the device. */
    public static boolean isPlayServicesAvailable(Context context) {
        try {
            // Flags 0 asks only whether the package exists. A missing package throws
            // NameNotFoundException, which becomes false; version and enabled state are not
            // checked.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The lifetime offer's gate: open when Remote Config enables the offer. */
    public static boolean isLifetimeEnabled(boolean enabled) {
        // Returns its argument unchanged, so the gate is whatever flag the caller passes.
        return enabled;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /** Shows the message at the bottom of the screen, with a Retry action when retry is set. */
    public static void showMessage(Activity activity, String message, boolean retry, View.OnClickListener retryListener) {
        // The activity must already have set its content, because the bar is anchored on
        // android.R.id.content.
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        if (retry) {
            // When retry is false the listener is ignored.
            snackbar.setAction(R.string.action_retry, retryListener);
        }
        snackbar.show();
    }

    /**
     * Shows the message on the anchor's window; with action set, its button (actionText, or Retry)
     * runs onAction. An indefinite one stays until it is acted on.
     */
    public static void showSnackbar(View anchor, String message, boolean action, String actionText, Runnable onAction,
                                    Snackbar.Callback callback, boolean indefinite) {
        // An indefinite bar stays until it is dismissed or its action is used; otherwise it shows
        // for the long duration.
        Snackbar snackbar = Snackbar.make(anchor, message, indefinite ? Snackbar.LENGTH_INDEFINITE : Snackbar.LENGTH_LONG);
        if (action) {
            // A null actionText falls back to the Retry string. onAction runs only on a click, but
            // it must be non-null whenever action is set.
            snackbar.setAction(actionText != null ? actionText : anchor.getContext().getString(R.string.action_retry),
                    view -> onAction.run());
        }
        if (callback != null) {
            snackbar.addCallback(callback);
        }
        snackbar.show();
    }

    /** Shows the message at the bottom of the window that holds the view, such as a sheet's. */
    public static void showMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
