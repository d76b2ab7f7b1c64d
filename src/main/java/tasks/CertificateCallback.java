/*
 * Handles the Retrofit reply to the profile's certificate request. It hides the loading indicator
 * first on every path. It then shows an error, stores the PDF link and either downloads or asks
 * for storage permission, or loads the image.
 */
package tasks;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.certificate.ModelCertificateDownload;
import com.torlania.java.modules.settings.profile.ProfileActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import util.NetworkUtils;
import utils.DialogHelper;

/**
 * The profile's request for a new certificate: once made, its PDF is downloaded (isPdf) or its
 * image loaded to be shared, as for a certificate the server already had.
 */
public final class CertificateCallback implements Callback<ModelCertificateDownload> {
    public final ProfileActivity activity;
    public final boolean isPdf;

    public CertificateCallback(ProfileActivity activity, boolean isPdf) {
        this.activity = activity;
        this.isPdf = isPdf;
    }

    @Override
    public void onResponse(@NonNull Call<ModelCertificateDownload> call, @NonNull Response<ModelCertificateDownload> response) {
        activity.hideLoading();
        ModelCertificateDownload certificate = response.body();
        // Retrofit leaves the body null for an unsuccessful response, so that case shows the same
        // error as a failed call.
        if (certificate == null) {
            DialogHelper.showMessage(activity, activity.getString(R.string.msg_error), false, null);
        } else if (isPdf) {
            // Stored on the activity because CertificateDownloadTask's profile constructor reads
            // certificatePdfLink; it stays set while permission is being requested.
            activity.certificatePdfLink = certificate.getCertpdflink();
            if (NetworkUtils.hasStoragePermission()) {
                activity.downloadCertificate();
            } else {
                activity.requestPermission(activity, 504);
            }
        } else {
            activity.loadCertificateImage(certificate.getCertimagelink());
        }
    }

    @Override
    public void onFailure(@NonNull Call<ModelCertificateDownload> call, @NonNull Throwable t) {
        activity.hideLoading();
        DialogHelper.showMessage(activity, activity.getString(R.string.msg_error), false, null);
    }
}
