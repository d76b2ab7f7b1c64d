/*
 * Robolectric tests for the profile screen. It lists every stored language by progress and lists
 * the fully completed ones as achieved certificates. It also lets the user pick an avatar, and
 * downloads or shares certificates through the test server. Before each test, signIn() registers a
 * server account, signs the same user in locally and stores four languages whose progress of 100,
 * 40, 100 and 0 fills both lists; in the achieved list row 0 is Java and row 1 is Python.
 */
package com.torlania.java.modules.settings.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import app.signin.UserManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.torlania.java.PhApplication;
import com.torlania.java.models.ModelProgress;
import com.torlania.java.models.certificate.ModelCertificateDownload;
import com.torlania.java.models.certificate.ModelCertificateRequest;
import com.torlania.java.models.course.ModelCourse;
import com.torlania.java.models.course.ModelSubtopic;
import com.torlania.java.models.language.ModelLanguage;
import com.torlania.java.models.signup.ModelUser;
import com.torlania.java.modules.certificate.CertificateActivity;
import com.torlania.java.modules.signup.SignUpActivity;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import utils.AnalyticsUtils;
import testing.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ProfileActivity activity;

    @Before
    public void signIn() {
        server.addUser("ada@example.com", "secret123");
        UserManager.getInstance().setUser(new ModelUser("u1", "ada", "ada@example.com"));
        // Two languages at 100 (Java and Python) make up the achieved list; all four appear in the
        // total list.
        store(language(1, "Java", 100), language(2, "Kotlin", 40), language(3, "Python", 100), language(4, "C", 0));
    }

    private static ModelLanguage language(int id, String name, int progress) {
        ModelLanguage language = new ModelLanguage();
        language.languageId = id;
        language.name = name;
        language.progress = progress;
        return language;
    }

    private void open() {
        activity = Robolectric.buildActivity(ProfileActivity.class).setup().get();
    }

    /**
     * Idles the main looper first so the RecyclerView has bound its rows; only laid-out children
     * are read.
     */
    private static List<String> names(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tvLanguageName)).getText().toString());
        }
        return names;
    }

    /** Taps Share or Download of an achieved language's row. */
    private void tap(int row, int button) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.rvCertificates.getChildAt(row).findViewById(button).performClick();
    }

    /**
     * Launches here happen asynchronously, so the test waits until one is queued before taking it.
     */
    private Intent started() throws Exception {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the avatar sheet and selects the third avatar (index 2) without saving, leaving the
     * caller to close or save.
     */
    private BottomSheetDialog avatarSheet() {
        activity.binding.actionLayout.performClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView avatars = sheet.findViewById(R.id.rvAvatar);
        shadowOf(Looper.getMainLooper()).idle();
        avatars.getChildAt(2).performClick();
        return sheet;
    }

    @Test
    public void listsLanguagesByProgressWithTheAchievedOnesAndSavesTheChosenAvatar() {
        open();
        // Ordered by progress, highest first: Java and Python at 100, Kotlin at 40, C at 0.
        assertEquals(List.of("Java", "Python", "Kotlin", "C"), names(activity.binding.rvTotalCertificates));
        assertEquals(List.of("Java", "Python"), names(activity.binding.rvCertificates));
        // Two of the four languages are at 100, giving the counts 2 and 4.
        assertEquals(activity.getString(R.string.achieved_certifications, 2), activity.binding.tvAchievedCertificates.getText());
        assertEquals(activity.getString(R.string.total_certifications, 4), activity.binding.tvTotalCertificates.getText());
        assertEquals("ada", activity.binding.tvUserName.getText());
        // Tapping Kotlin's row (index 2) leaves the progress overlay hidden.
        activity.binding.rvTotalCertificates.getChildAt(2).performClick();
        assertEquals(View.GONE, activity.binding.viewProgress.getVisibility());

        BottomSheetDialog sheet = avatarSheet();
        // The sheet blurs the screen behind it; closing with the cross must undo the blur and
        // store nothing.
        assertTrue(activity.binding.blurView.blurEnabled);
        sheet.findViewById(R.id.img_cross).performClick();
        assertFalse(sheet.isShowing() || activity.binding.blurView.blurEnabled);
        assertFalse(AnalyticsUtils.getPreferences().contains("avatar.position"));

        sheet = avatarSheet();
        sheet.findViewById(R.id.btn_save_changes).performClick();
        assertFalse(sheet.isShowing());
        // Saving stores the zero-based position 2, which a fresh screen shows as the third profile
        // drawable.
        assertEquals(2, AnalyticsUtils.getAvatarPosition());
        open();
        assertEquals(R.drawable.ic_profile_3, shadowOf(activity.binding.imgProfile.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aMadeCertificateIsDownloadedOrSharedAndABoughtCourseGetsItsCertificateMadeFirst() throws Exception {
        // Granted so that the download can write the certificate file.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ModelCertificateRequest request = new ModelCertificateRequest();
        request.getData().setUserId("u1");
        request.getData().setName("ada");
        request.getData().setLanguageId(1);
        // Creates Java's certificate on the server up front, so the Java row already has a
        // certificate made.
        ModelCertificateDownload made = PhApplication.instance.getApiRepository().createCertificate(request).execute().body();
        // Marks Python (language 3) as bought for user u1, in the server's user:language key form.
        server.purchasedCourses.add("u1:3");
        open();

        tap(0, R.id.btnDownload);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        waitUntil(() -> shadowOf(manager).size() == 1);
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(activity.getString(R.string.msg_certificate_downloaded), notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The file is read as ISO-8859-1 so every byte maps to one character and the text can be
        // found inside the binary file.
        assertTrue(new String(Files.readAllBytes(new File(activity.getCertificateFilePath(false)).toPath()),
                StandardCharsets.ISO_8859_1).contains("Certificate of completion: ada, course 1"));
        // The server's Java certificate still carries the link returned when it was made above.
        assertEquals(made.getCertpdflink(), server.certificates.get("u1:1").get("certpdflink").getAsString());

        tap(1, R.id.btnShare);
        // Sharing goes through a chooser, so the real share intent is read from its EXTRA_INTENT.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("#ProgrammingHub #Certificate #Python", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/ada_Python.jpg"));
        // Python had no certificate before; sharing made one on the server under the user's name.
        assertEquals("ada", server.certificates.get("u1:3").get("name").getAsString());
    }

    @Test
    public void aCourseUnfinishedOnTheServerIsSyncedThenTheCertificateScreenOpens() throws Exception {
        // Two Java courses with two subtopics each; the second course and its second subtopic are
        // the last point of the language.
        ModelCourse first = course("java-basics", 1, "java-hello", "java-types");
        ModelCourse last = course("java-oop", 2, "java-classes", "java-interfaces");
        store(first, last);
        open();
        tap(0, R.id.btnShare);
        Intent certificate = started();
        assertEquals(CertificateActivity.class.getName(), certificate.getComponent().getClassName());
        assertEquals(1, certificate.getIntExtra("languageId", 0));
        assertTrue(certificate.getBooleanExtra("isFromShowCertificate", false));
        // The adapter's selection is reset to -1 once the certificate screen is launched.
        assertEquals(-1, activity.certificateAdapter.selectedPosition);

        JsonObject synced = server.progress.get("u1:1");
        // The synced progress points at the last course (sequence 2, java-oop) and its last
        // subtopic (sequence 2, java-interfaces), marked as completed.
        assertEquals("{\"languageId\":1,\"currentCourseSequence\":2,\"currentCourseUri\":\"java-oop\",\"currentSubtopicSequence\":2,"
                + "\"currentSubtopicUri\":\"java-interfaces\",\"languagePursuing\":1,\"courseCompleted\":1,\"wasPro\":0}", synced.toString());
        // Opens the default Realm to check that the local progress moved to the same last
        // subtopic.
        try (Realm realm = Realm.getInstance(new RealmConfiguration.Builder().build())) {
            assertEquals("java-interfaces", realm.where(ModelProgress.class).findFirst().getSubtopicUri());
        }

        // Python has no stored courses: nothing is synced for it, and its certificate still opens.
        tap(1, R.id.btnShare);
        assertEquals(3, started().getIntExtra("languageId", 0));
        assertFalse(server.progress.containsKey("u1:3"));
    }

    /**
     * Builds a Realm-backed course for language 1; subtopics get 1-based sequences in argument
     * order, so the second one listed is sequence 2.
     */
    private static ModelCourse course(String uri, int sequence, String... subtopics) {
        ModelCourse course = new ModelCourse();
        course.uriKey = uri;
        course.languageId = 1;
        course.sequence = sequence;
        course.modelSubtopics = new RealmList<>();
        for (String subtopicUri : subtopics) {
            ModelSubtopic subtopic = new ModelSubtopic();
            subtopic.uriKey = subtopicUri;
            subtopic.sequence = course.modelSubtopics.size() + 1;
            course.modelSubtopics.add(subtopic);
        }
        return course;
    }

    @Test
    public void anUnknownReasonShowsTheCertificateCardAndASignedOutUserIsSentToSignUp() throws Exception {
        // Replaces the signed-in user with one that has no server account.
        UserManager.getInstance().setUser(new ModelUser("u9", "zed", "zed@example.com"));
        open();
        activity.binding.rvTotalCertificates.getChildAt(0).performClick();
        // The certificate card is added as a fragment asynchronously, so the test waits for it and
        // then idles so that its views are bound.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentById(R.id.container_certificate) != null);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = activity.findViewById(R.id.txt_coming_soon_title);
        assertEquals(activity.getString(R.string.certificate_coming_soon, "Java"), title.getText());

        // Signed out, a certificate button sends the user to sign-up with source Certificate and
        // closes the profile.
        UserManager.getInstance().logout();
        tap(1, R.id.btnDownload);
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // The default passed is true, so this holds only when the extra is present and false.
        assertFalse(signUp.getBooleanExtra("skip.status", true));
        assertEquals("Certificate", signUp.getStringExtra("source"));
        assertTrue(activity.isFinishing());
    }
}
