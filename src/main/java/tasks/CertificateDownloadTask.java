/*
 * Runs a one-shot download. doInBackground copies the URL's stream to the file path on a worker
 * thread, and onPostExecute then posts a notification on the main thread, with a tap that opens
 * the PDF only on success. Each host constructor reads the URL, file path, notification manager
 * and URI-grant method when it runs, so the host's PDF link must be set before the task is built.
 */
package tasks;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import certificate.CertificateDownloadFragment;

import com.torlania.java.modules.settings.profile.ProfileActivity;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BiConsumer;

/**
 * Downloads a certificate's PDF into the app's files folder, then tells the user with a
 * notification on the "Download" channel, which opens the PDF once it is saved. The result is the
 * file's path, or null when the download failed. One task serves both hosts, the certificate
 * screen and the profile.
 */
public class CertificateDownloadTask extends AsyncTask<Void, Void, String> {
    /**
     * Every result reuses this id, so a new notification replaces the previous one.
     */
    public static final int NOTIFICATION_ID = 504;
    private final Activity activity;
    private final String pdfUrl;
    private final String filePath;
    private final NotificationManager notificationManager;
    private final BiConsumer<Intent, Uri> grantUriPermissions;

    public CertificateDownloadTask(CertificateDownloadFragment fragment) {
        this(fragment.activity, fragment.pdfUrl, fragment.getFilePath(false), fragment.notificationManager,
                fragment::grantUriPermissions);
    }

    public CertificateDownloadTask(ProfileActivity activity) {
        this(activity, activity.certificatePdfLink, activity.getCertificateFilePath(false),
                activity.notificationManager, activity::grantUriPermissionsForIntent);
    }

    private CertificateDownloadTask(Activity activity, String pdfUrl, String filePath,
            NotificationManager notificationManager, BiConsumer<Intent, Uri> grantUriPermissions) {
        this.activity = activity;
        this.pdfUrl = pdfUrl;
        this.filePath = filePath;
        this.notificationManager = notificationManager;
        this.grantUriPermissions = grantUriPermissions;
    }

    @Override
    protected String doInBackground(Void... params) {
        try (InputStream in = new URL(pdfUrl).openStream()) {
            // REPLACE_EXISTING overwrites a file left at the same path by an earlier download
            // instead of failing; try-with-resources closes the network stream either way.
            Files.copy(in, new File(filePath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String path) {
        NotificationCompat.Builder notification = new NotificationCompat.Builder(activity, "Download")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentText(activity.getString(path == null
                        ? R.string.msg_cant_download_certificate : R.string.msg_certificate_downloaded))
                .setAutoCancel(true);
        if (path != null) {
            // The authority must match a FileProvider declared as the package name plus
            // .fileprovider, and the file must lie within its configured paths, or this call
            // throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", new File(path));
            Intent open = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The host's grant method receives the intent and URI before the PendingIntent wraps
            // the intent.
            grantUriPermissions.accept(open, uri);
            // Newer Android releases require FLAG_IMMUTABLE or FLAG_MUTABLE on PendingIntents;
            // every download uses request code 0.
            notification.setContentIntent(PendingIntent.getActivity(activity, 0, open, PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager.notify(NOTIFICATION_ID, notification.build());
    }
}
