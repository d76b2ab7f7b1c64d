/*
 * Shows the signed-in user's profile: the name, an avatar picked from three built-in images or a
 * stored profile image, and two certificate lists read from the local Realm store. Asking for a
 * certificate runs checkCertificateStatus, which queries the server and, by the reason returned,
 * either hands off to handleCertificateStatus or first pushes local progress through
 * syncProgressToServer and then opens CertificateActivity. handleCertificateStatus downloads the
 * PDF, loads the image for sharing, or asks the server to create the certificate. Steps that need
 * storage wait on a permission request whose result returns through onPermissionResult, with 504
 * resuming the download and 505 the share. Fields such as languageName, certificatePdfLink and
 * certificateBitmap carry state between these asynchronous steps, so they must be set before the
 * step that reads them.
 */
package com.torlania.java.modules.settings.profile;

import account.AvatarAdapter;
import app.signin.UserManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseActivity;

import certificate.ActionClickListener;
import certificate.CertificateFragment;

import com.torlania.java.PhApplication;
import com.torlania.java.models.ModelProgress;
import com.torlania.java.models.certificate.ModelCertificateRequest;
import com.torlania.java.models.certificate.ModelCertificateStatus;
import com.torlania.java.models.course.ModelCourse;
import com.torlania.java.models.course.ModelQuiz;
import com.torlania.java.models.course.ModelSubtopic;
import com.torlania.java.models.language.ModelLanguage;
import com.torlania.java.models.progresssync.LanguageItem;
import com.torlania.java.models.progresssync.RequestSyncProgress;
import com.torlania.java.models.progresssync.SyncToServer;
import com.torlania.java.models.signup.AvatarData;
import com.torlania.java.modules.certificate.CertificateActivity;
import com.torlania.java.modules.signup.SignUpActivity;
import com.torlania.java.repository.network.ApiRepository;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;

import retrofit2.Call;
import retrofit2.Callback;

import data.CourseHelper;
import data.SyncHelper;

import app.binding.ProfileBindingBase;

import com.bumptech.glide.Glide;
import util.NetworkUtils;

import retrofit2.Response;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import settings.SettingsStore;

import sync.ProgressWork;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import tasks.CertificateCallback;
import tasks.CertificateDownloadTask;

import utils.AnalyticsUtils;
import utils.DialogHelper;

/**
 * Acts as the listener for both certificate adapters, for permission results from BaseActivity and
 * for taps in the avatar sheet, so those callbacks all land back on this activity's shared fields.
 */
public class ProfileActivity extends BaseActivity
        implements CertificateAdapter.ItemListener, TotalCertificatesAdapter.OnItemClickListener, BaseActivity.PermissionListener, AvatarAdapter.OnAvatarSelectedListener {

    /**
     * Static, so a single flag covers every instance of this screen; onStart sets it and onStop
     * clears it, and the certificate-status callback drops its result while it is false.
     */
    public static boolean isActivityVisible = false;
    public ProfileBindingBase binding;
    /**
     * Kept so onDestroy can cancel a download that is still pending or running when the screen
     * goes away.
     */
    public AsyncTask<Void, Void, String> downloadTask;
    /**
     * Held as a field because the sync callbacks reset its selectedPosition to -1 and redraw it
     * after the request ends.
     */
    public CertificateAdapter certificateAdapter;
    public NotificationManager notificationManager;
    /**
     * Set by the Glide listener in loadCertificateImage and read by shareCertificate; while it is
     * null, sharing only shows the "can't share" snackbar.
     */
    public Bitmap certificateBitmap;
    /**
     * Set from the language in handleCertificateStatus and used both in the certificate file name
     * and as a hashtag; while it stays empty, the file name ends in "_" before the extension and
     * no language tag is added.
     */
    public String languageName = "";
    /**
     * Filled by handleCertificateStatus before downloadCertificate runs; a null or empty value
     * makes the download show a snackbar instead of starting the task.
     */
    public String certificatePdfLink = null;
    public int pendingStatus = 2;
    /** The avatar tapped in the open avatar sheet, or -1; the sheet's save button stores it. */
    public int selectedAvatar = -1;

    /**
     * Builds the whole screen once: binding, notification channel, both certificate lists, the
     * user header and the blur layer used behind the avatar sheet.
     */
    @Override
    public final void setupViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile_v2);
        binding.setClickListener(this);
        // The "Download" channel is only created on API 26 and above, where notifications need a
        // channel; a null manager just skips the creation.
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("Download", "Download", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("All Downloading Tasks");
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Both lists start empty and are handed to their adapters first, then filled in place, so
        // one notifyDataSetChanged call per adapter after both queries is enough.
        List<ModelLanguage> dbTotalCertificatesList = new ArrayList<>();
        List<ModelLanguage> dbCertificatesList = new ArrayList<>();

        TotalCertificatesAdapter totalCertificatesAdapter = new TotalCertificatesAdapter(this, dbTotalCertificatesList, this);
        binding.rvTotalCertificates.setAdapter(totalCertificatesAdapter);
        binding.rvTotalCertificates.setNestedScrollingEnabled(false);

        certificateAdapter = new CertificateAdapter(this, dbCertificatesList, this);
        binding.rvCertificates.setAdapter(certificateAdapter);
        binding.rvCertificates.setNestedScrollingEnabled(false);

        // Realm.init must run before Realm.getInstance can be called with the configuration built
        // here.
        Realm.init(this);
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        // Set on the builder before build(), so every Realm opened here shares the same
        // configuration. The same three steps appear in every Realm use in this class.
        configBuilder.allowWritesOnUiThread(true);
        RealmConfiguration config = configBuilder.build();

        dbTotalCertificatesList.clear();

        // try-with-resources closes the Realm at the end of the block; copyFromRealm detaches the
        // results, so the list items stay readable after the close.
        try (Realm realm = Realm.getInstance(config)) {
            realm.refresh();
            // Highest progress comes first, and ties are broken by ascending languageId; for
            // example progress 100 with id 5, then 40 with id 2, then 40 with id 7.
            final String[] fieldNames = new String[]{"progress", "languageId"};
            final Sort[] sortOrder = new Sort[] {Sort.DESCENDING, Sort.ASCENDING};

            RealmQuery<ModelLanguage> query = realm.where(ModelLanguage.class);
            query.sort(fieldNames, sortOrder);
            final List<ModelLanguage> languagesList = realm.copyFromRealm(query.findAll());

            dbTotalCertificatesList.addAll(languagesList);

        }

        dbCertificatesList.clear();

        try (Realm realm = Realm.getInstance(config)) {
                realm.refresh();
                RealmQuery<ModelLanguage> query = realm.where(ModelLanguage.class);
                // Only languages at exactly 100 progress count as achieved certificates.
                query.equalTo("progress", 100);
                final List<ModelLanguage> languagesList = realm.copyFromRealm(query.findAll());
            dbCertificatesList.addAll(languagesList);
        }

        totalCertificatesAdapter.notifyDataSetChanged();
        certificateAdapter.notifyDataSetChanged();
        // Both counts come from the filled lists; an empty store shows 0 in each text.
        binding.tvAchievedCertificates.setText(String.format(getString(R.string.achieved_certifications), dbCertificatesList.size()));
        binding.tvTotalCertificates.setText(String.format(getString(R.string.total_certifications), dbTotalCertificatesList.size()));

        // Posted so it runs after the list views have laid out their items, so the page starts at
        // the top and not scrolled to a list.
        binding.rvTotalCertificates.post(() -> binding.scrollView.scrollTo(0, 0));

        if (UserManager.getInstance().isLoggedIn()) {
            binding.tvUserName.setText(UserManager.getInstance().getUser().getName());

            // A stored "avatar.position" means the user picked a built-in avatar: 0, 1 and 2 map
            // to the three drawables, and any other value leaves the image as it is. Without that
            // key, a stored profile image is loaded instead, with the robot drawable while loading
            // and on error.
            if (AnalyticsUtils.getPreferences().contains("avatar.position")) {
                switch (AnalyticsUtils.getAvatarPosition()) {
                    case 0:
                        binding.imgProfile.setImageResource(R.drawable.ic_profile_1);
                        break;
                    case 1:
                        binding.imgProfile.setImageResource(R.drawable.ic_profile_2);
                        break;
                    case 2:
                        binding.imgProfile.setImageResource(R.drawable.ic_profile_3);
                        break;
                }
            } else {
                if(AnalyticsUtils.getProfileImage() != null){
                    Glide.with(this)
                            .load(AnalyticsUtils.getProfileImage())
                            .placeholder(R.drawable.ic_profile_robo)
                            .error(R.drawable.ic_profile_robo)
                            .into(binding.imgProfile);
                }
            }
        } else {
            // finish() does not return, so the blur setup below still runs for a signed-out user
            // before the activity closes.
            finish();
        }

        // The blur draws the content root and clears each frame with the window background; it
        // stays disabled until the avatar sheet opens.
        View decorView = getWindow().getDecorView();
        ViewGroup rootView = decorView.findViewById(android.R.id.content);
        Drawable windowBackground = decorView.getBackground();

        BlurViewFacade blurConfig = binding.blurView.setupWith(rootView);
        blurConfig.setFrameClearDrawable(windowBackground);
        blurConfig.setBlurAlgorithm(new RenderScriptBlur(this));
        blurConfig.setBlurRadius(5f);
        binding.blurView.setBlurEnabled(false);
    }


    /**
     * Writes the held bitmap as a full-quality JPEG to the image path, then offers it to other
     * apps through a content URI. A missing bitmap or path, or any error while writing, shows the
     * same snackbar and returns before anything is shared.
     */
    public final void shareCertificate() {
        String path = getCertificateFilePath(true);
        try {
            if (certificateBitmap != null && path != null) {
                FileOutputStream out = new FileOutputStream(path);
                certificateBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } else {
                String message = getString(R.string.msg_cant_share_certificate);
                Snackbar snack = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
                View view = snack.getView();
                TextView tv = view.findViewById(R.id.snackbar_text);
                tv.setTextColor(Color.WHITE);
                view.setBackgroundColor(getResources().getColor(R.color.colorGrayBlue));
                snack.show();
                return;
            }
        } catch (Exception e) {
            String message = getString(R.string.msg_cant_share_certificate);
            Snackbar snack = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
            View view = snack.getView();
            TextView tv = view.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            view.setBackgroundColor(getResources().getColor(R.color.colorGrayBlue));
            snack.show();
            return;
        }
        try {
            File certificateFile = new File(path);

            Uri certUri = FileProvider.getUriForFile(this,
                    "application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.fileprovider",
                    certificateFile);
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, certUri);
            // Builds the share text from fixed hashtags and, when known, the language; with
            // languageName "Java" the text ends in "#Java".
            StringBuilder hash = new StringBuilder();
            hash.append("#ProgrammingHub #Certificate ");
            if (!TextUtils.isEmpty(languageName)) {
                hash.append("#");
                hash.append(languageName);
            }

            share.putExtra(Intent.EXTRA_TEXT, hash.toString());
            // Any failure while building or starting the chooser is swallowed, so the user just
            // sees nothing happen.
            startActivity(Intent.createChooser(share, "Share Certificate"));
        } catch (Exception ignored) {

        }
    }


    /**
     * An empty or null URL does nothing; otherwise the progress view shows until one of the two
     * Glide callbacks hides it.
     */
    public final void loadCertificateImage(String url) {
        if (!TextUtils.isEmpty(url)) {
            binding.viewProgress.setVisibility(View.VISIBLE);
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.ic_certificate_mockup)
                    .error(R.drawable.ic_certificate_mockup);

            Glide.with(this)
                    .asBitmap()
                    .load(url)
                    .listener(new RequestListener<Bitmap>() {

                        // Returning false lets Glide go on and show the error drawable in the
                        // image view.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                            hideLoading();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                            // The loaded bitmap is kept before sharing so that, when permission is
                            // still needed, onPermissionResult with 505 can share the same bitmap
                            // later.
                            certificateBitmap = resource;
                            if (NetworkUtils.hasStoragePermission()) {
                                shareCertificate();
                            } else {
                                requestPermission(ProfileActivity.this, 505);
                            }
                            hideLoading();
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(options)
                    .into(binding.imgCertificate);
        }
    }

    /**
     * Static and given the activity, so callbacks can drive it. Only the first entry of the
     * returned data is used; no data shows an error dialog and closes the screen.
     */
    public static void handleCertificateStatus(ProfileActivity profileActivity, ModelCertificateStatus modelCertificateStatus, ModelLanguage modelLanguage, boolean isPdf) {
        if (modelCertificateStatus.getData() != null && modelCertificateStatus.getData().size() > 0) {
            profileActivity.languageName = modelLanguage.getName();
            // A certificate with an image link is downloaded as a PDF or shown from its image. One
            // without links has not been made yet, so the server is asked to create it first.
            if (!TextUtils.isEmpty(modelCertificateStatus.getData().get(0).getCertImgLink())) {
                if (isPdf) {
                    // The PDF link is stored first because downloadCertificate reads it from the
                    // field; without storage permission, request code 504 resumes the download
                    // once it is granted.
                    profileActivity.certificatePdfLink = modelCertificateStatus.getData().get(0).getCertPDFLink();
                    if (NetworkUtils.hasStoragePermission()) {
                        profileActivity.downloadCertificate();
                    } else {
                        profileActivity.requestPermission(profileActivity, 504);
                    }
                } else {
                    profileActivity.loadCertificateImage(modelCertificateStatus.getData().get(0).getCertImgLink());
                }
            } else {
                // Builds a create request: the name saved as "nameOnCertificate" wins when
                // non-empty, otherwise the account name is used.
                int languageId = modelLanguage.getLanguageId();
                ModelCertificateRequest certificateRequestModal = new ModelCertificateRequest();
                certificateRequestModal.getData().setUserId(UserManager.getInstance().getUser().getUserid());
                String name = AnalyticsUtils.getPreferences().getString("nameOnCertificate", null);
                if (!TextUtils.isEmpty(name)) {
                    certificateRequestModal.getData().setName(AnalyticsUtils.getPreferences().getString("nameOnCertificate", null));
                } else {
                    certificateRequestModal.getData().setName(UserManager.getInstance().getUser().getName());
                }

                certificateRequestModal.getData().setLanguageId(languageId);
                // Formatted month/day/four-digit year with an English locale, so the digits don't
                // change with the device locale.
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
                certificateRequestModal.getData().setDate(dateFormat.format(Calendar.getInstance().getTime()));

                profileActivity.binding.viewProgress.setVisibility(View.VISIBLE);

                // The progress view stays visible while the request runs, and the isPdf flag is
                // passed on to CertificateCallback with the activity.
                PhApplication.instance.getApiRepository().createCertificate(certificateRequestModal)
                        .enqueue(new CertificateCallback(profileActivity, isPdf));
            }
        } else {
            DialogHelper.showMessage(profileActivity,
                    profileActivity.getString(R.string.msg_error), false, null);
            profileActivity.finish();
        }
    }

    /**
     * cancel(true) also interrupts a running task; a task that has already finished is left alone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (downloadTask != null && (downloadTask.getStatus() == AsyncTask.Status.RUNNING || downloadTask.getStatus() == AsyncTask.Status.PENDING)) {
            downloadTask.cancel(true);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        isActivityVisible = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        isActivityVisible = false;
    }

    /**
     * Entry point for a certificate request. A null language shows an error and closes the screen;
     * a signed-out user is sent to SignUpActivity with source "Certificate" and this screen
     * closes.
     */
    public final void checkCertificateStatus(ModelLanguage modelLanguage, boolean isPdf) {
        if (modelLanguage != null) {
            if (UserManager.getInstance().isLoggedIn()) {
                binding.viewProgress.setVisibility(View.VISIBLE);
                ApiRepository repository = PhApplication.instance.getApiRepository();
                String userId = SettingsStore.getUserId();

                // the stored quiz status of this language goes with the request
                ModelQuiz quiz = null;
                Realm.init(this);
                RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
                configBuilder.allowWritesOnUiThread(true);
                // The quiz status is read from a detached copy inside try-with-resources, so the
                // Realm is closed before the network request starts; with no stored quiz, 0 is
                // sent.
                try (Realm realm = Realm.getInstance(configBuilder.build())) {
                    realm.refresh();
                    RealmQuery<ModelQuiz> query = realm.where(ModelQuiz.class);
                    query.equalTo("languageId", modelLanguage.getLanguageId());
                    ModelQuiz storedQuiz = query.findFirst();
                    if (storedQuiz != null) {
                        quiz = realm.copyFromRealm(storedQuiz);
                    }
                }

                repository
                        .checkCertificateStatus(userId,
                                modelLanguage.getLanguageId(),
                                quiz != null ? quiz.getQuizStatus() : 0)
                        .enqueue(new Callback<ModelCertificateStatus>() {
                            @Override
                            public void onResponse(@NonNull Call<ModelCertificateStatus> call, @NonNull Response<ModelCertificateStatus> response) {
                                // The loader is hidden first, so it goes away for every outcome
                                // below, including a null body.
                                hideLoading();
                                if (response.body() != null) {
                                    final ModelCertificateStatus modelCertificateStatus = response.body();
                                    // Responses that arrive while the screen is not visible are
                                    // dropped without any message.
                                    if (isActivityVisible) {
                                        // Four reasons (course_not_completed, quiz_not_completed,
                                        // certificate_not_created, user_not_pro) first push local
                                        // progress; when no sync was started, the certificate
                                        // screen opens at once, otherwise the sync callback opens
                                        // it.
                                        if (modelCertificateStatus.getReason().equalsIgnoreCase("course_not_completed")) {
                                            boolean isSynching = syncProgressToServer(modelLanguage);
                                            if(!isSynching){
                                                openCertificate(modelLanguage.getLanguageId());
                                            }
                                        } else if (modelCertificateStatus.getReason().equalsIgnoreCase("quiz_not_completed")) {
                                            boolean isSynching = syncProgressToServer(modelLanguage);
                                            if(!isSynching){
                                                openCertificate(modelLanguage.getLanguageId());
                                            }
                                        } else if (modelCertificateStatus.getReason().equalsIgnoreCase("certificate_already_created")) {
                                            // certificate_already_created and course_purchased
                                            // both go on to handle the certificate data itself.
                                            handleCertificateStatus(ProfileActivity.this, modelCertificateStatus, modelLanguage, isPdf);
                                        } else if (modelCertificateStatus.getReason().equalsIgnoreCase("course_purchased")) {
                                            handleCertificateStatus(ProfileActivity.this, modelCertificateStatus, modelLanguage, isPdf);
                                        } else if (modelCertificateStatus.getReason().equalsIgnoreCase("certificate_not_created")) {
                                            boolean isSynching = syncProgressToServer(modelLanguage);
                                            if(!isSynching){
                                                openCertificate(modelLanguage.getLanguageId());
                                            }
                                        } else if (modelCertificateStatus.getReason().equalsIgnoreCase("user_not_pro")) {
                                            boolean isSynching = syncProgressToServer(modelLanguage);
                                            if(!isSynching){
                                                openCertificate(modelLanguage.getLanguageId());
                                            }
                                        } else {
                                            // Any other reason shows CertificateFragment in the
                                            // certificate container instead of leaving the screen.
                                            replaceFragment(R.id.container_certificate,
                                                    CertificateFragment.newInstance(modelLanguage.getLanguageId(), modelLanguage.getName(), false));
                                        }
                                    }
                                } else {
                                    DialogHelper.showMessage(ProfileActivity.this,
                                            getString(R.string.msg_error), false, null);
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<ModelCertificateStatus> call, @NonNull Throwable t) {
                                // A network failure gets the same generic error dialog as an empty
                                // body.
                                hideLoading();
                                t.printStackTrace();
                                DialogHelper.showMessage(ProfileActivity.this,
                                        getString(R.string.msg_error), false, null);
                            }
                        });
            } else {
                Intent signInIntent = new Intent(ProfileActivity.this, SignUpActivity.class);
                signInIntent.putExtra("skip.status", false);
                signInIntent.putExtra("source", "Certificate");
                startActivity(signInIntent);
                finish();
            }

        } else {
            DialogHelper.showMessage(this,
                    getString(R.string.msg_error), false, null);
            finish();
        }

    }

    /**
     * Builds the certificate path inside the app's external files directory, under a folder named
     * after the app name with spaces removed, creating it when absent. For user name U and
     * language Java with isImage true, the file is "U_Java.jpg", and ".pdf" otherwise. Any
     * exception is logged and null is returned.
     */
    @Nullable
    public final String getCertificateFilePath(boolean isImage) {
        String path = null;
        try {
            File file = new File(getExternalFilesDir(null) + File.separator + getString(R.string.app_name).replace(" ", ""));
            if (!file.exists()) {
                file.mkdirs();
            }
            String certificateFilePath = file.getAbsolutePath();
            String fileName = UserManager.getInstance().getUser().getName() + "_" + languageName + (isImage ? ".jpg" : ".pdf");
            File certificate = new File(certificateFilePath + File.separator + fileName);
            path = certificate.getAbsoluteFile().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }


    /**
     * Returns true only when a sync request was actually sent, which needs a non-empty user id,
     * any connected network and a non-null language; the caller opens the certificate itself when
     * this returns false.
     */
    public final boolean syncProgressToServer(ModelLanguage modelLanguage) {
        String userId = SettingsStore.getUserId();
        if (!TextUtils.isEmpty(userId)) {
            boolean isConnected = false;
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Walks every network and stops at the first one reporting a connection; with no
                // networks, isConnected stays false and nothing is sent.
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(network);
                    if (networkInfo != null && networkInfo.isConnected()) {
                        isConnected = true;
                        break;
                    }
                }
            }

            if (isConnected) {

                if (modelLanguage != null) {
                    Realm.init(this);
                    CourseHelper courseHelper = new CourseHelper();
                    Realm.init(this);
                    RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
                    configBuilder.allowWritesOnUiThread(true);
                    RealmConfiguration realmConfig = configBuilder.build();

                    RealmResults<ModelCourse> courses = courseHelper.getCourses(modelLanguage.getLanguageId());
                    // Uses the last course and its last subtopic as current progress, marking the
                    // language as finished. With no stored course or subtopic nothing is saved.
                    ModelCourse currentCourse = courses.isEmpty() ? null : courses.get(courses.size() - 1);

                    ModelProgress modelProgress = new ModelProgress();

                    if (currentCourse != null) {
                        RealmList<ModelSubtopic> subtopicList = currentCourse
                                .getModelSubtopics();
                        if (subtopicList != null && !subtopicList.isEmpty()) {
                            ModelSubtopic currentSubtopic = subtopicList
                                    .get(subtopicList.size() - 1);
                            if (currentSubtopic != null) {
                                modelProgress.setLanguageId(modelLanguage.getLanguageId());
                                modelProgress.setCourseUri(currentCourse.getUriKey());
                                modelProgress.setSubtopicUri(currentSubtopic.getUriKey());
                                // The last course and subtopic are saved as the local progress
                                // through SyncHelper before being read back for the request.
                                SyncHelper.executeTransaction(
                                        Realm.getInstance(realmConfig),
                                        new ProgressWork(modelProgress), null);
                            }
                        }
                    }

                    RequestSyncProgress request = new RequestSyncProgress();
                    request.setUserId(userId);

                    ArrayList<LanguageItem> languagesList = new ArrayList<>();
                    // The sequences are looked up from the saved URIs, and the item is marked as
                    // pursued and completed, with wasPro as 1 or 0 from the current pro state.
                    if (!TextUtils.isEmpty(modelProgress.getCourseUri())) {
                        int currentCourseSequence = courseHelper.getCourseSequence(modelProgress.getCourseUri());
                        int currentSubtopicSequence = courseHelper.getSubtopicSequence(modelProgress.getSubtopicUri());

                        LanguageItem languageItem = new LanguageItem();
                        languageItem.setLanguageId(modelLanguage.getLanguageId());
                        languageItem.setCurrentCourseSequence(currentCourseSequence);
                        languageItem.setCurrentCourseUri(modelProgress.getCourseUri());
                        languageItem.setCurrentSubtopicSequence(currentSubtopicSequence);
                        languageItem.setCurrentSubtopicUri(modelProgress.getSubtopicUri());
                        languageItem.setLanguagePursuing(1);
                        languageItem.setCourseCompleted(1);
                        languageItem.setWasPro(AnalyticsUtils.isPro() ? 1 : 0);

                        languagesList.add(languageItem);
                    }
                    request.setLanguage(languagesList);

                    PhApplication.instance
                            .getApiRepository()
                            .syncToServer(request)
                            .enqueue(new Callback<SyncToServer>() {
                                @Override
                                public void onResponse(@NonNull Call<SyncToServer> call, @NonNull Response<SyncToServer> response) {
                                    // Only an HTTP 200 reply goes on to open the certificate; any
                                    // other status code leaves the screen as it is.
                                    if (response.code() == 200) {
                                        SyncToServer syncToServer = response.body();
                                        if (syncToServer != null) {
                                            // The last sync time is only stored when the message
                                            // is exactly "SUCCESS"; a 200 with another message
                                            // still opens the certificate.
                                            if (syncToServer.getMessage() != null && syncToServer.getMessage().equals("SUCCESS")) {
                                                AnalyticsUtils.setLastSyncTime(syncToServer.getData().getUpdated_time());
                                            }
                                        }
                                        // The adapter's selectedPosition is reset to -1 and the
                                        // list redrawn before leaving, both here and on failure.
                                        if(certificateAdapter != null){
                                            certificateAdapter.selectedPosition = -1;
                                            certificateAdapter.notifyDataSetChanged();
                                        }
                                        openCertificate(modelLanguage.getLanguageId());
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Call<SyncToServer> call, @NonNull Throwable t) {
                                    if(certificateAdapter != null){
                                        certificateAdapter.selectedPosition = -1;
                                        certificateAdapter.notifyDataSetChanged();
                                    }
                                    openCertificate(modelLanguage.getLanguageId());
                                }
                            });
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The flag "isFromShowCertificate" is always true from this screen.
     */
    public final void openCertificate(int languageId) {
        Intent certificate = new Intent(ProfileActivity.this, CertificateActivity.class);
        certificate.putExtra("languageId", languageId);
        certificate.putExtra("isFromShowCertificate", true);
        startActivity(certificate);
    }

    /**
     * The task handle is stored so onDestroy can cancel it; an empty link only shows a snackbar.
     */
    public final void downloadCertificate() {
        if (!TextUtils.isEmpty(certificatePdfLink)) {
            downloadTask = new CertificateDownloadTask(this).execute();
        } else {
            String title = getString(R.string.msg_cant_download_certificate);
            Snackbar snack = Snackbar.make(findViewById(android.R.id.content), title, Snackbar.LENGTH_LONG);
            View view = snack.getView();
            TextView tv = view.findViewById(R.id.snackbar_text);
            tv.setTextColor(Color.WHITE);
            view.setBackgroundColor(getResources().getColor(R.color.colorGrayBlue));
            snack.show();
        }
    }

    /**
     * Grants read and write access on the URI to each activity that can handle the intent with the
     * default category; a null list grants nothing.
     */
    public final void grantUriPermissionsForIntent(Intent intent, Uri filePath) {
        PackageManager packageManager = getPackageManager();

        List<ResolveInfo> resInfoList =
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (resInfoList != null) {
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, filePath,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
    }

    public final void hideLoading(){
        binding.viewProgress.setVisibility(View.GONE);
    }

    /**********************************************************************************************
     * Click Listener
     *********************************************************************************************/

    @Override
    public void onClick(View view) {
        // super.onClick runs first, then the two views this screen handles are matched by
        // identity.
        super.onClick(view);
        // Opens the avatar sheet; it cannot be cancelled by back or outside taps, so only the save
        // and close buttons end it.
        if (view == binding.actionLayout) {
            View viewSheet = getLayoutInflater().inflate(R.layout.bs_change_avatar, null);
            if (viewSheet != null) {
                BottomSheetDialog avatarSheet = new BottomSheetDialog(ProfileActivity.this, R.style.StyleBottomSheetDialog);
                avatarSheet.setCancelable(false);
                avatarSheet.setContentView(viewSheet);

                ImageView imgCross = viewSheet.findViewById(R.id.img_cross);
                RecyclerView rvAvatarList = viewSheet.findViewById(R.id.rvAvatar);
                Button btnSave = viewSheet.findViewById(R.id.btn_save_changes);

                // Lays the avatars out in a row with space around each; requestLayout only runs
                // when the justification actually changed.
                FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(ProfileActivity.this);
                layoutManager.setFlexDirection(FlexDirection.ROW);
                if (layoutManager.getJustifyContent() != JustifyContent.SPACE_AROUND) {
                    layoutManager.setJustifyContent(JustifyContent.SPACE_AROUND);
                    layoutManager.requestLayout();
                }
                rvAvatarList.setLayoutManager(layoutManager);

                // Builds the three avatar entries "0", "1" and "2", with the stored position
                // marked selected so the sheet opens on the current choice.
                List<AvatarData> avatarList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    AvatarData avatarData = new AvatarData();
                    avatarData.setAvatar(i + "");
                    avatarData.setSelected(i == AnalyticsUtils.getAvatarPosition());
                    avatarList.add(avatarData);
                }

                AvatarAdapter adapter = new AvatarAdapter(this, avatarList, this);
                rvAvatarList.setAdapter(adapter);

                // Both buttons share ActionClickListener with the sheet; the true flag marks the
                // save button and false the close button.
                btnSave.setOnClickListener(new ActionClickListener(ProfileActivity.this, avatarSheet, true));
                imgCross.setOnClickListener(new ActionClickListener(ProfileActivity.this, avatarSheet, false));

                // The blur is turned on behind the sheet; it was disabled at setup.
                binding.blurView.setBlurEnabled(true);
                binding.blurView.setVisibility(View.VISIBLE);
                avatarSheet.show();
            }
        } else if (view == binding.actionImage) {
            finish();
        }
    }

    /**
     * Request code 504 resumes the PDF download and 505 the image share; a denied permission for
     * either shows the same toast.
     */
    @Override
    public final void onPermissionResult(int requestCode, boolean isGranted) {
        if (isGranted) {
            if (requestCode == 504) {
                downloadCertificate();
            } else if (requestCode == 505) {
                shareCertificate();
            }
        } else {
            Toast.makeText(ProfileActivity.this,
                    getString(R.string.storage_permission_needed),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Only records the tapped position; nothing is stored until the sheet's save button acts on
     * it.
     */
    @Override
    public void onAvatarSelected(int position) {
        selectedAvatar = position;
    }

    /**
     * Resets the pending choice to -1 when the sheet closes, so a later sheet does not reuse an
     * old tap.
     */
    @Override
    public final void onDialogDismissed() {
        selectedAvatar = -1;
    }

}
