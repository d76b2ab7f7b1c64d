/*
 * Shows a course certificate image and lets the user download its PDF or share the image. On load,
 * the arguments either carry a language id, in which case a certificate is requested from the API
 * and its response supplies the image and PDF links, or they already carry those URLs, which are
 * used directly. The loaded image is kept as a bitmap. Sharing writes that bitmap to a JPEG in
 * app-specific external storage, wraps it in a FileProvider URI and routes it to LinkedIn,
 * Twitter, Instagram, Facebook or a generic chooser. Download and share check storage permission
 * first; when it is missing, request codes 504 and 505 resume the matching action in
 * onPermissionResult.
 */
package certificate;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseActivity;
import base.BaseFragment;

import com.facebook.share.model.ShareHashtag;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.torlania.java.PhApplication;
import com.torlania.java.models.certificate.ModelCertificateDownload;
import com.torlania.java.models.certificate.ModelCertificateRequest;
import com.torlania.java.modules.certificate.CertificateActivity;
import com.torlania.java.modules.course.FullCourseCompletionActivity;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import databinding.FragmentCertificateDownloadBinding;

import utils.DialogHelper;
import helper.FileUtils;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import share.ShareUtils;

import tasks.CertificateDownloadTask;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.signin.UserManager;

import com.bumptech.glide.Glide;
import util.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CertificateDownloadFragment extends BaseFragment implements BaseActivity.PermissionListener {
    /**
     * Default for languageId when no "currId" argument arrived; a request made in that state sends
     * language id 0.
     */
    public static final int NO_VALUE = 0;
    public FragmentCertificateDownloadBinding binding;
    /**
     * View id of the last share button tapped, kept so onPermissionResult can resume the same
     * share, since that callback only receives the request code.
     */
    public int clickedId;
    public NotificationManager notificationManager;
    /**
     * Set only from "isFromShowCertificate" in the pdfUrl argument branch; decides whether tvNext
     * opens the course completion screen or just finishes.
     */
    public boolean fromShowCertificate;
    public int languageId = NO_VALUE;
    public String title = "";
    /**
     * Comes either from the arguments or from the API response; downloadCertificate refuses to
     * start while it is empty.
     */
    public String pdfUrl = null;
    public String userName = "";
    /**
     * Assigned only when Glide finishes loading the certificate image; shareCertificate shows an
     * error while it is still null.
     */
    public Bitmap certificateBitmap;
    /**
     * An empty value here after reading the arguments is what triggers requestCertificate.
     */
    public String imgUrl = null;
    /**
     * Held so onDestroy can cancel a download that is still pending or running.
     */
    public AsyncTask<Void, Void, String> downloadTask;

    /**
     * The keys written here match the first branch of loadArguments, so the presence of "currId"
     * selects the request-from-API path.
     */
    public static CertificateDownloadFragment newInstance(int id, String title, String userData) {
        CertificateDownloadFragment fragment = new CertificateDownloadFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currId", id);
        bundle.putString("currTitle", title);
        bundle.putString("user.data", userData);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "Download" channel only exists on Android O and later; creating it again with the
        // same id does not add a second channel.
        notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel("Download", "Download", importance);
            notificationChannel.setDescription("All Downloading Tasks");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding stays null until this runs, and nearly every other method reads it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_certificate_download, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a pending or running task is cancelled; cancel(true) also interrupts its worker
        // thread.
        if (downloadTask != null && (downloadTask.getStatus() == AsyncTask.Status.RUNNING || downloadTask.getStatus() == AsyncTask.Status.PENDING)) {
            downloadTask.cancel(true);
        }
    }

    @Override
    public void onReady() {
    }

    @Override
    public void loadArguments() {
        // Routes the layout's click handlers to onClick.
        binding.setListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Two argument shapes are accepted. If neither key is present, both URLs stay null and
            // the fragment falls through to requesting a certificate with languageId 0.
            if (bundle.containsKey("currId")) {
                languageId = bundle.getInt("currId");
                title = bundle.getString("currTitle");
                userName = bundle.getString("user.data");
            } else if (bundle.containsKey("pdfUrl")) {
                pdfUrl = bundle.getString("pdfUrl");
                imgUrl = bundle.getString("imgUrl");
                title = bundle.getString("currTitle");
                fromShowCertificate = bundle.getBoolean("isFromShowCertificate", false);
            }
        }
        // With no image URL and a connection, a certificate is requested. Offline, a dialog's
        // retry calls this method again, which re-reads the bundle and re-checks the network.
        if (TextUtils.isEmpty(imgUrl)) {
            if (DialogHelper.isNetworkAvailable(activity)) {
                requestCertificate();
            } else {
                // Offer a retry once the connection is back
                DialogHelper.showMessage(activity, getString(R.string.err_no_internet), true,
                        view -> loadArguments());
            }
        } else {
            loadImage(imgUrl);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == binding.tvDownload) {
            if (NetworkUtils.hasStoragePermission()) {
                downloadCertificate();
            } else {
                // 504 must match the download branch in onPermissionResult.
                activity.requestPermission(this, 504);
            }
        } else if (view == binding.btnShareOnLinkedIn
                || view == binding.ivFb
                || view == binding.ivTwitter
                || view == binding.ivInsta
                || view == binding.ivShare) {
            // Stored before asking for permission so the share target survives the permission
            // round trip.
            clickedId = view.getId();
            if (NetworkUtils.hasStoragePermission()) {
                shareCertificate(clickedId);
            } else {
                // 505 must match the share branch in onPermissionResult.
                activity.requestPermission(this, 505);
            }
        } else if (view == binding.tvNext) {
            if (fromShowCertificate) {
                // Report the finished language back, then continue to the course completion screen
                CertificateActivity certificateActivity = (CertificateActivity) requireActivity();
                Intent intent = new Intent();
                intent.putExtra("languageId", certificateActivity.language.getLanguageId());
                // The result is set before finish so the caller receives the finished languageId.
                certificateActivity.setResult(Activity.RESULT_OK, intent);
                String name = certificateActivity.language.getName();
                int currentLanguageId = certificateActivity.language.getLanguageId();
                Intent completionIntent = new Intent(certificateActivity, FullCourseCompletionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("currTitle", name);
                bundle.putInt("currId", currentLanguageId);
                completionIntent.putExtras(bundle);
                certificateActivity.startActivity(completionIntent);
                certificateActivity.finish();
            } else {
                CertificateActivity certificateActivity = (CertificateActivity) requireActivity();
                Intent intent = new Intent();
                intent.putExtra("languageId", certificateActivity.language.getLanguageId());
                certificateActivity.setResult(Activity.RESULT_OK, intent);
                certificateActivity.finish();
            }
        }
    }

    /**
     * Builds the request from the user id, the name passed in (or the signed-in user's name when
     * it is empty), the language id, and today's date as two-digit month, two-digit day and
     * four-digit year, formatted with an English locale.
     */
    public void requestCertificate() {
        ModelCertificateRequest certificateRequest = new ModelCertificateRequest();
        certificateRequest.getData().setUserId(UserManager.getInstance().getUser().getUserid());
        certificateRequest.getData().setName(TextUtils.isEmpty(userName) ? UserManager.getInstance().getUser().getName() : userName);
        certificateRequest.getData().setLanguageId(languageId);
        certificateRequest.getData().setDate(new SimpleDateFormat("MM/dd/yyyy"
                , Locale.ENGLISH).format(Calendar.getInstance().getTime()));

        // The certificate layout is hidden while the spinner shows; both callbacks below restore
        // it.
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.layoutCertificate.setVisibility(View.GONE);

        PhApplication.instance.getApiRepository()
                .createCertificate(certificateRequest)
                .enqueue(new Callback<ModelCertificateDownload>() {
                    @Override
                    public void onResponse(@NonNull Call<ModelCertificateDownload> call, @NonNull Response<ModelCertificateDownload> response) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.layoutCertificate.setVisibility(View.VISIBLE);
                        ModelCertificateDownload certificate = response.body();
                        // A null body, as Retrofit returns for unsuccessful responses, leaves the
                        // placeholder image and pdfUrl unchanged and shows no message.
                        if (certificate != null) {
                            try {
                                // loadImage only starts an asynchronous load. The bitmap arrives
                                // later, but pdfUrl is usable for downloads as soon as the next
                                // line runs.
                                loadImage(certificate.getCertimagelink());
                                pdfUrl = certificate.getCertpdflink();
                            } catch (Exception e) {
                                DialogHelper.showMessage(activity, getString(R.string.msg_error), false, null);
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ModelCertificateDownload> call, @NonNull Throwable t) {
                        binding.progressBar.setVisibility(View.GONE);
                        binding.layoutCertificate.setVisibility(View.VISIBLE);
                        t.printStackTrace();
                        DialogHelper.showMessage(activity, getString(R.string.msg_error), false, null);
                    }
                });
    }

    @Override
    public void onPermissionResult(int requestCode, boolean result) {
        if (result) {
            // These request codes must match the ones passed to requestPermission in
            // onClick: 504 continues a download, 505 continues a share.
            if (requestCode == 504) {
                downloadCertificate();
            } else if (requestCode == 505) {
                shareCertificate(clickedId);
            }
        } else {
            // On denial, neither the download nor the share continues; the toast is skipped if the
            // fragment has no activity.
            String message = getString(R.string.storage_permission_needed);
            if (activity != null) {
                Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Builds <external files dir>/<app name without spaces>/<user name>_<title> plus .jpg or .pdf.
     * For example, user "Ann" and title "Java" with isImage true gives Ann_Java.jpg. The folder is
     * created when missing, and any exception yields null.
     */
    @Nullable
    public String getFilePath(boolean isImage) {
        try {
            File folder = new File(activity.getExternalFilesDir(null) + File.separator
                    + getString(R.string.app_name).replace(" ", ""));
            if (!folder.exists()) {
                folder.mkdirs();
            }
            File file = new File(folder.getAbsolutePath() + File.separator
                    + UserManager.getInstance().getUser().getName() + "_" + title + (isImage ? ".jpg" : ".pdf"));
            return file.getAbsoluteFile().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void downloadCertificate() {
        String message;
        if (!TextUtils.isEmpty(pdfUrl)) {
            // The task receives this fragment and reads its state. The reference is kept so
            // onDestroy can cancel it.
            downloadTask = new CertificateDownloadTask(this).execute();
        } else {
            message = getString(R.string.msg_cant_download_certificate);
            if (activity != null) {
                // Snackbar styled with white text on a gray-blue background; the same styling
                // repeats for each share error below.
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                snackbarView.setBackgroundColor(activity.getResources().getColor(R.color.colorGrayBlue));
                snackbar.show();
            }
        }
    }

    /**
     * Works in two stages. It first writes the bitmap as a quality-100 JPEG to the image path,
     * overwriting any earlier file. It then turns that file into a content URI and dispatches on
     * clickedId.
     */
    public void shareCertificate(int clickedId) {
        String message, filePath = getFilePath(true);
        try {
            // A null bitmap, because the image has not loaded or failed to load, or a null path
            // stops the share with an error snackbar.
            if (certificateBitmap != null && filePath != null) {
                FileOutputStream fileOutputStream = new FileOutputStream(filePath);
                certificateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
            } else {
                message = getString(R.string.msg_cant_share_certificate);
                if (activity != null) {
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackbarView.setBackgroundColor(activity.getResources().getColor(R.color.colorGrayBlue));
                    snackbar.show();
                }
                return;
            }
        } catch (Exception e) {
            message = getString(R.string.msg_cant_share_certificate);
            if (activity != null) {
                Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                snackbarView.setBackgroundColor(activity.getResources().getColor(R.color.colorGrayBlue));
                snackbar.show();
            }
            return;
        }
        try {
            // getUriForFile requires a FileProvider declared with exactly this authority whose
            // paths cover the app's external files directory; otherwise it throws, landing in the
            // catch below.
            Uri imageUri = FileProvider.getUriForFile(activity,
                    "application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.fileprovider",
                    new File(filePath));
            if (clickedId == R.id.btnShareOnLinkedIn) {
                trackShare("linkedin");
                shareViaApp("linkedin", imageUri, "https://www.linkedin.com/feed");
            } else if (clickedId == R.id.ivFb) {
                trackShare("Facebook");
                shareToFacebook(imageUri);
            } else if (clickedId == R.id.ivTwitter) {
                trackShare("twitter");
                // The share text is URL-encoded for the fallback web page. For example,
                // "#ExampleLearning #Certificate #Java" becomes
                // "%23ExampleLearning+%23Certificate+%23Java".
                shareViaApp("twitter", imageUri, "https://twitter.com/intent/tweet?text=" + URLEncoder.encode(getShareText(), "UTF-8"));
            } else if (clickedId == R.id.ivInsta) {
                trackShare("instagram");
                shareViaApp("instagram", imageUri, "https://www.instagram.com/create/style?text=" + URLEncoder.encode(getShareText(), "UTF-8"));
            } else if (clickedId == R.id.ivShare) {
                trackShare("shareIntent");
                shareGeneric(imageUri);
            }
        } catch (Exception e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
            } catch (Exception e1) {
                message = getString(R.string.msg_cant_share_certificate);
                if (activity != null) {
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                    View snackbarView = snackbar.getView();
                    ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
                    snackbarView.setBackgroundColor(activity.getResources().getColor(R.color.colorGrayBlue));
                    snackbar.show();
                }
            }
        }
    }

    /**
     * Logs one analytics event carrying the certificate title and the channel used.
     */
    public void trackShare(String via) {
        final Map<String, Object> values = new HashMap<>();
        values.put("Language", title);
        values.put("ShareVia", via);
        PhApplication.instance.analytics.logEvent("appDevFlavorCertificateShare", values);
    }

    /**
     * Resolves the content URI back to a file, decodes it and opens a Facebook photo share dialog
     * with a hashtag. Any exception falls back to the system chooser.
     */
    public void shareToFacebook(Uri imageUri) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(FileUtils.getFileFromUri(activity, imageUri).getAbsolutePath());
            SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(bitmap).build();
            ShareHashtag shareHashtag = new ShareHashtag.Builder().setHashtag("#ExampleLearning").build();
            ShareUtils.showShareDialog(activity, new SharePhotoContent.Builder().addPhoto(sharePhoto).setShareHashtag(shareHashtag).build());
        } catch (Exception e) {
            e.printStackTrace();
            shareGeneric(imageUri);
        }
    }

    /**
     * Sends the image and share text through the system chooser; every app that handles image
     * sends is offered.
     */
    public void shareGeneric(Uri imageUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.putExtra(Intent.EXTRA_TEXT, getShareText());
        startActivity(Intent.createChooser(intent, "Share Certificate"));
    }

    /**
     * For title "Java" this returns "#ExampleLearning #Certificate #Java". An empty title leaves
     * the trailing space, and a title containing spaces is appended as-is.
     */
    public String getShareText() {
        StringBuilder hashTag = new StringBuilder("#ExampleLearning #Certificate ");
        if (!TextUtils.isEmpty(title)) {
            hashTag.append("#").append(title);
        }
        return hashTag.toString();
    }

    /**
     * Grants read and write access on the URI to the package of each activity that can handle the
     * given intent.
     */
    public void grantUriPermissions(Intent intent, Uri imageUri) {
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> resolvedInfoActivities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolvedInfo : resolvedInfoActivities) {
            activity.grantUriPermission(resolvedInfo.activityInfo.packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Picks the first image-send handler whose package or activity name, lowercased, contains
     * shareTag. shareTag must therefore be lowercase, because only the candidate side is
     * lowercased.
     */
    public void shareViaApp(String shareTag, Uri imageUri, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        PackageManager packageManager = activity.getPackageManager();
        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(intent, 0);
        // If no app on the device handles image sends, nothing happens: neither the app share nor
        // the web fallback runs.
        if (!resInfo.isEmpty()) {
            boolean appFound = false;
            for (ResolveInfo info : resInfo) {
                if (info.activityInfo.packageName.toLowerCase().contains(shareTag)
                        || info.activityInfo.name.toLowerCase().contains(shareTag)) {
                    intent.putExtra(Intent.EXTRA_TEXT, getShareText());
                    intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                    // setPackage narrows the chooser to the matched app, and the read grant lets
                    // that package open the FileProvider URI.
                    intent.setPackage(info.activityInfo.packageName);
                    activity.grantUriPermission(info.activityInfo.packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    appFound = true;
                    break;
                }
            }
            if (!appFound) {
                // App not installed: open the web page instead
                if (URLUtil.isValidUrl(url)) {
                    Intent compShareIntent = new Intent();
                    compShareIntent.putExtra(Intent.EXTRA_TEXT, getShareText());
                    compShareIntent.setAction(Intent.ACTION_VIEW);
                    compShareIntent.setData(Uri.parse(url));
                    startActivity(compShareIntent);
                }
            } else {
                startActivity(Intent.createChooser(intent, "Select"));
            }
        }
    }

    /**
     * An empty path is ignored. Otherwise the image loads as a bitmap with the mockup drawable as
     * placeholder and as error image. Disk caching is off, so each call fetches the image again.
     */
    public void loadImage(String path) {
        if (!TextUtils.isEmpty(path)) {
            binding.progressBar.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .asBitmap()
                    .load(path)
                    .listener(new RequestListener<Bitmap>() {
                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // Stores the bitmap that sharing needs. Returning false lets Glide
                            // still place the image into ivCertificate.
                            certificateBitmap = resource;
                            binding.progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            // On failure certificateBitmap keeps its previous value, which is null
                            // on a first load, so a later share reports that it cannot share.
                            binding.progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_certificate_mockup)
                            .error(R.drawable.ic_certificate_mockup))
                    .into(binding.ivCertificate);
        }
    }
}
