/*
 * Tests CertificateDownloadFragment inside CertificateActivity against the ServerTest server.
 * Before each test, u1 is signed in and language 5 is stored at progress 100. open starts the
 * activity with languageId 5 plus a test's extras and takes the fragment from the content frame.
 * Helpers answer the storage-permission request, wait for the one download notification and return
 * its text, and press a share button to capture the intent it starts. The cases are a new
 * certificate that is requested, downloaded, shared and handed back, an existing one given by URL
 * extras, a missing network with retry, and missing files.
 */
package certificate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import app.signin.UserManager;
import com.torlania.java.PhApplication;
import com.torlania.java.models.certificate.ModelCertificateDownload;
import com.torlania.java.models.certificate.ModelCertificateRequest;
import com.torlania.java.models.language.ModelLanguage;
import com.torlania.java.models.signup.ModelUser;
import com.torlania.java.modules.certificate.CertificateActivity;
import com.torlania.java.modules.course.FullCourseCompletionActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import testing.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class CertificateDownloadFragmentTest extends ServerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private CertificateActivity activity;
    private CertificateDownloadFragment fragment;

    @Before
    public void signIn() {
        server.addUser("ada@example.com", "secret123");
        // The server account and the signed-in user both carry id u1, which is the key the
        // certificate records use, for example "u1:5".
        UserManager.getInstance().setUser(new ModelUser("u1", "ada", "ada@example.com"));
        ModelLanguage java = new ModelLanguage();
        java.languageId = 5;
        java.name = "Java";
        java.progress = 100;
        store(java);
    }

    private void open(Intent extras) {
        // putExtras merges the test's extras on top of languageId 5.
        Intent intent = new Intent(app, CertificateActivity.class).putExtra("languageId", 5).putExtras(extras);
        activity = Robolectric.buildActivity(CertificateActivity.class, intent).setup().get();
        fragment = (CertificateDownloadFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Creates a certificate through the app's API repository with a synchronous execute, so the
     * server already holds record u1:5 before the screen opens.
     */
    private ModelCertificateDownload madeBefore() throws Exception {
        ModelCertificateRequest request = new ModelCertificateRequest();
        request.getData().setUserId("u1");
        request.getData().setName("ada");
        request.getData().setLanguageId(5);
        return PhApplication.instance.getApiRepository().createCertificate(request).execute().body();
    }

    private void answerStoragePermission(int requestCode, boolean granted) {
        // Checks the request code first; download asks with 504 and sharing with 505.
        assertEquals(requestCode, shadowOf(activity).getLastRequestedPermission().requestCode);
        // Removes the activity started for the permission request from the queue, so later checks
        // of started activities see only what the fragment starts.
        shadowOf(activity).getNextStartedActivity();
        if (granted) {
            // The permission is granted before the result is delivered, so a self-check inside the
            // handler agrees with the granted result.
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        activity.onRequestPermissionsResult(requestCode, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    private String downloadNotice() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Waits until exactly one notification is posted, then requires it to be on the "Download"
        // channel and returns its body text.
        waitUntil(() -> shadowOf(manager).size() == 1);
        Notification notice = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Download", notice.getChannelId());
        return notice.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    private Intent shared(View button) {
        button.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aFinishedCourseGetsItsCertificateToDownloadShareAndHandBack() throws Exception {
        open(new Intent());
        waitUntil(() -> fragment.certificateBitmap != null);
        assertEquals("ada", server.certificates.get("u1:5").get("name").getAsString());
        assertEquals(server.certificates.get("u1:5").get("certpdflink").getAsString(), fragment.pdfUrl);

        fragment.binding.tvDownload.performClick();
        answerStoragePermission(504, true);
        assertEquals(activity.getString(R.string.msg_certificate_downloaded), downloadNotice());
        // getFilePath(false) gives the saved PDF path. Reading it as ISO-8859-1 maps each byte to
        // one char, so the "%PDF" header and the embedded text can be matched as strings.
        String pdf = new String(Files.readAllBytes(new File(fragment.getFilePath(false)).toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Certificate of completion: ada, course 5"));

        ResolveInfo twitter = new ResolveInfo();
        twitter.activityInfo = new ActivityInfo();
        twitter.activityInfo.packageName = "com.twitter.android";
        twitter.activityInfo.name = "com.twitter.composer.ComposerActivity";
        // Registers an app that can receive image sends, so the fragment finds the package; its
        // button must produce a chooser whose inner intent is tied to that package and carries the
        // hashtags and an image named name_course.jpg.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("image/*"), twitter);
        Intent viaTwitter = shared(fragment.binding.ivTwitter).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.twitter.android", viaTwitter.getPackage());
        assertEquals("#ExampleLearning #Certificate #Java", viaTwitter.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(viaTwitter.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/ada_Java.jpg"));
        assertEquals("https://www.linkedin.com/feed", shared(fragment.binding.btnShareOnLinkedIn).getDataString());
        assertTrue(shared(fragment.binding.ivInsta).getDataString().startsWith("https://www.instagram.com/create/style?text=%23ExampleLearning"));
        // The two remaining buttons give a system chooser whose inner intent names no package.
        for (View button : new View[]{fragment.binding.ivFb, fragment.binding.ivShare}) {
            Intent chooser = shared(button);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertNull(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        }

        fragment.binding.tvNext.performClick();
        // Without isFromShowCertificate, Next hands languageId 5 back with RESULT_OK and finishes
        // without starting another screen.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("languageId", 0));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anExistingCertificateShowsWithoutARequestAndNextGoesToTheCompletionScreen() throws Exception {
        ModelCertificateDownload made = madeBefore();
        // With both URLs and isFromShowCertificate given, the image is loaded from the given URL
        // and the server record keeps the same image link.
        open(new Intent().putExtra("pdfUrl", made.getCertpdflink()).putExtra("imgUrl", made.getCertimagelink())
                .putExtra("currTitle", "Java").putExtra("isFromShowCertificate", true));
        waitUntil(() -> fragment.certificateBitmap != null);
        assertEquals(made.getCertimagelink(), server.certificates.get("u1:5").get("certimagelink").getAsString());

        // In this mode, Next starts the completion screen with the title and course id 5, and
        // still sets the languageId result before finishing.
        fragment.binding.tvNext.performClick();
        Intent completion = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullCourseCompletionActivity.class.getName(), completion.getComponent().getClassName());
        assertEquals("Java", completion.getStringExtra("currTitle"));
        assertEquals(5, completion.getIntExtra("currId", 0));
        assertEquals(5, shadowOf(activity).getResultIntent().getIntExtra("languageId", 0));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutANetworkTheRequestWaitsForRetry() throws Exception {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // With no active network, DialogHelper.isNetworkAvailable returns false, so the fragment
        // shows the no-internet snackbar and sends nothing to the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        open(new Intent());
        assertEquals(activity.getString(R.string.err_no_internet), snackbarText(fragment.requireView()));
        assertTrue(server.certificates.isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once a connected Wi-Fi network is reported, pressing the snackbar's action button makes
        // the request again.
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        waitUntil(() -> fragment.certificateBitmap != null);
        assertTrue(server.certificates.containsKey("u1:5"));
    }

    @Test
    public void sharingNeedsThePermissionAndTheImageAndAFailedDownloadSaysSo() throws Exception {
        // Points both extras at a file the server does not hold. No bitmap ever arrives, so the
        // test waits for the progress bar to hide instead.
        String missing = server.baseUrl() + "certificate/file/9";
        open(new Intent().putExtra("pdfUrl", missing + ".pdf").putExtra("imgUrl", missing + ".png").putExtra("currTitle", "Java"));
        waitUntil(() -> fragment.binding.progressBar.getVisibility() == View.GONE);

        fragment.binding.ivShare.performClick();
        answerStoragePermission(505, false);
        // A denied permission only toasts. Once it is granted, sharing without the image shows a
        // snackbar and starts no activity.
        assertEquals(activity.getString(R.string.storage_permission_needed), ShadowToast.getTextOfLatestToast());
        fragment.binding.ivShare.performClick();
        answerStoragePermission(505, true);
        assertEquals(activity.getString(R.string.msg_cant_share_certificate), snackbarText(fragment.requireView()));
        assertNull(shadowOf(activity).getNextStartedActivity());

        fragment.binding.tvDownload.performClick();
        // A failed download is still reported through the download notification, with the
        // cannot-download text.
        assertEquals(activity.getString(R.string.msg_cant_download_certificate), downloadNotice());
    }
}
