/*
 * Checks the WRITE_EXTERNAL_STORAGE grant through the application instance, so callers need no
 * Activity; CertificateCallback uses it to choose between downloading and requesting permission.
 */
package util;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.torlania.java.PhApplication;

/**
 * The storage-permission check that saving and sharing certificates need.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(PhApplication.instance,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }
}
