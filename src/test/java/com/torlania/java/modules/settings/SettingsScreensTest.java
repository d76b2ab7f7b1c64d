/*
 * Robolectric tests for the settings host activity, which shows the fragment whose class name is
 * passed in its intent. Each test opens a fragment through open(), which rebuilds the activity and
 * keeps it in a field, so later launch checks read the latest instance. The tests cover the sound
 * and notification switches with their stored preference keys, the privacy and terms links with
 * and without a Custom Tabs browser, the beta links list and the logout confirmation.
 */
package com.torlania.java.modules.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.browser.customtabs.CustomTabsService;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.settings.fragments.LogoutFragment;
import app.settings.fragments.NotificationFragment;
import app.settings.fragments.PrivacyTermsFragment;
import app.settings.fragments.ProgrammingHubBetaFragment;
import app.settings.fragments.SoundFragment;
import app.signin.UserManager;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.torlania.java.models.signup.ModelUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    private SettingsActivity activity;

    /**
     * The cast is unchecked: the caller's class must match the fragment that the activity places
     * in R.id.container.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T open(Class<T> fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra(SettingsActivity.EXTRA_FRAGMENT, fragment.getName());
        // Overwrites the field, so startedUri and the finish checks read the most recently built
        // activity.
        activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private Uri startedUri() {
        Intent started = shadowOf(activity).getNextStartedActivity();
        // Every external link checked through this helper is expected to open as an ACTION_VIEW
        // intent.
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        return started.getData();
    }

    @Test
    public void soundSwitchShowsTheStoredSettingAndSavesChanges() {
        CompoundButton sound = open(SoundFragment.class).binding.soundSwitch;
        // With no stored value the sound switch starts on.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertFalse(AppUtils.getPreferences().getBoolean("is.sound.enabled", true));
        // Reopening the fragment proves the new value is read back from storage and not just kept
        // on the view.
        assertFalse(open(SoundFragment.class).binding.soundSwitch.isChecked());
    }

    @Test
    public void notificationSwitchesShowAndSaveTheirKeys() {
        // Stores retention as off up front, so one switch starts unchecked while the first three
        // start on.
        AppUtils.getPreferences().edit().putBoolean("retention", false).apply();
        NotificationFragment fragment = open(NotificationFragment.class);
        CompoundButton[] switches = {fragment.binding.notificationSwitch, fragment.binding.updateSwitch,
                fragment.binding.newCourseSwitch, fragment.binding.retentionSwitch};
        String[] keys = {"is.notification.enabled", "is.notification.update.enabled", "newCourseNoti", "retention"};
        SharedPreferences preferences = AppUtils.getPreferences();
        for (int i = 0; i < keys.length; i++) {
            boolean shown = switches[i].isChecked();
            // The first three switches are expected on and retention off, matching the value
            // stored above.
            assertEquals(keys[i], i < 3, shown);
            switches[i].performClick();
            // The default passed is the old state, so the check passes only if the click wrote the
            // flipped value.
            assertEquals(keys[i], !shown, preferences.getBoolean(keys[i], shown));
        }
    }

    @Test
    public void privacyAndTermsOpenInACustomTabOrThroughTheFallback() {
        PrivacyTermsFragment fragment = open(PrivacyTermsFragment.class);
        // No installed browser offers Custom Tabs yet, so the privacy link opens through a plain
        // intent with no package set.
        fragment.binding.getRoot().findViewById(R.id.rlPrivacy).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(activity.getString(R.string.url_privacy)), viewer.getData());
        assertNull(viewer.getPackage());

        // Registers one fake browser package that both handles http views and offers the Custom
        // Tabs service, so the terms link can take the custom tab path.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), browser);
        ResolveInfo tabs = new ResolveInfo();
        tabs.serviceInfo = new ServiceInfo();
        tabs.serviceInfo.packageName = "com.example.browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage("com.example.browser"), tabs);
        fragment.binding.getRoot().findViewById(R.id.rlTerms).performClick();
        Intent customTab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(activity.getString(R.string.url_terms)), customTab.getData());
        // The custom tab intent is pinned to that browser package and carries the session extra
        // that a Custom Tabs launch adds.
        assertEquals("com.example.browser", customTab.getPackage());
        assertTrue(customTab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    @Test
    public void betaListShowsBothLinksAndOpensTheTappedOne() {
        RecyclerView list = open(ProgrammingHubBetaFragment.class).binding.recyclerView;
        // Lets layout run so the list has its two rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        assertEquals(activity.getString(R.string.google_play_store_beta),
                ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        assertEquals(activity.getString(R.string.join_facebook_community),
                ((TextView) list.getChildAt(1).findViewById(R.id.txt_text)).getText().toString());
        // Tapping the second row opens the community group link.
        list.getChildAt(1).performClick();
        assertEquals(Uri.parse(activity.getString(R.string.url_fb_group)), startedUri());
    }

    @Test
    public void logoutSignsTheUserOutAndCancelKeepsThem() {
        UserManager.getInstance().setUser(new ModelUser("u1", "Ada", "ada@example.com"));
        LogoutFragment fragment = open(LogoutFragment.class);
        // The farewell text is a fixed prefix followed by the signed-in user's name.
        assertEquals("Bye! Ada", fragment.binding.messageText.getText().toString());
        // Cancel closes the screen but keeps the session; the second run logs out and also closes.
        fragment.binding.cancelButton.performClick();
        assertTrue(activity.isFinishing());
        assertTrue(UserManager.getInstance().isLoggedIn());

        fragment = open(LogoutFragment.class);
        fragment.binding.logoutButton.performClick();
        assertTrue(activity.isFinishing());
        assertFalse(UserManager.getInstance().isLoggedIn());
    }
}
