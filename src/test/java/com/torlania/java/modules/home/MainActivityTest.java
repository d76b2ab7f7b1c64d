/*
 * Robolectric tests that launch MainActivity against the fake server of ServerTest. They inspect
 * the HomeFragment placed in android.R.id.content through that fragment's view binding. Remote
 * Config defaults switch offers and the content version on, shared preferences and UserManager set
 * premium and student states, and the connectivity shadow takes the device offline. Each start
 * builds a new activity and replaces both the activity and home fields, so later assertions refer
 * to the latest launch. The helpers flatten the home content into strings, call the refresh
 * listener directly and wait for the asynchronous load before asserting.
 */
package com.torlania.java.modules.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.home.HomeFragment;
import app.signin.UserManager;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.JsonObject;
import com.hbb20.CountryCodePicker;
import com.torlania.java.models.language.ModelLanguage;
import com.torlania.java.models.signup.ModelUser;
import com.torlania.java.modules.pro.ProActivityV2;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import testing.ServerTest;
import utils.AnalyticsUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {
    /**
     * In this offer payload the promo code becomes the pro screen's "code" extra. The slider adds
     * a banner page, offerCard adds an image to the content, and bottomIllustration supplies the
     * panel's title, button text and colours.
     */
    private static final String OFFER = "{\"offer\":{\"promocode\":\"SAVE50\",\"home\":{\"slider\":\"http://127.0.0.1:1/s.png\","
            + "\"offerCard\":{\"imageUrl\":\"http://127.0.0.1:1/c.png\"},\"bottomIllustration\":{\"bottomColor\":\"#112233\","
            + "\"topColor\":\"#445566\",\"buttonText\":\"Claim 50%\",\"buttonTextColor\":\"#FFFFFF\",\"buttonImage\":"
            + "\"http://127.0.0.1:1/b.png\",\"bgImgUrl\":\"http://127.0.0.1:1/g.png\",\"title\":\"Half price\","
            + "\"subtitle\":\"Today only\",\"textColor\":\"#FFFFFF\"}}}}";
    private MainActivity activity;
    private HomeFragment home;

    /**
     * Idling the main looper after setup runs the posted work, so the fragment is attached before
     * it is looked up.
     */
    private void start() throws InterruptedException {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private void startAndLoad() throws InterruptedException {
        start();
        // The content only becomes visible once the server data has loaded, so tests that read the
        // groups wait for it.
        waitUntil(() -> home.binding.contentLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Flattens the content into strings. A TextView is a group heading, each item of a
     * RecyclerView becomes a "- name" line, and any other view is recorded as "[offer card]".
     */
    private List<String> shownTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < home.binding.contentLayout.getChildCount(); i++) {
            View child = home.binding.contentLayout.getChildAt(i);
            if (child instanceof TextView) {
                texts.add(((TextView) child).getText().toString());
            } else if (child instanceof RecyclerView) {
                RecyclerView list = (RecyclerView) child;
                // Specs of 0 mean an UNSPECIFIED size. The layout pass makes the RecyclerView
                // create its item views; without it the list has no children to read.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 1000);
                for (int j = 0; j < list.getChildCount(); j++) {
                    texts.add("- " + ((TextView) list.getChildAt(j)).getText());
                }
            } else {
                texts.add("[offer card]");
            }
        }
        return texts;
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private field mListener, so reflection is used
     * to call it directly. Calling setRefreshing(true) does not notify the listener; it only puts
     * the view in the refreshing state, so tests can check that the handler clears it.
     */
    private void pullToRefresh() throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        home.binding.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.binding.swipeRefresh)).onRefresh();
    }

    /**
     * Values are given as Remote Config defaults, which the app reads when no fetched value
     * exists.
     */
    private static void setRemote(Map<String, Object> values) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    @Test
    public void startShowsTheBannerThePanelAndTheGroupsFromTheServer() throws Exception {
        // Without an offer, the banner has a single page, the pro button shows the plain get-pro
        // text, and the shimmer placeholder is hidden once loading ends.
        startAndLoad();
        assertEquals(View.VISIBLE, home.binding.bannerView.getVisibility());
        assertEquals(1, home.binding.bannerPager.getAdapter().getCount());
        assertEquals(activity.getString(R.string._get_pro), home.binding.proButton.getText().toString());
        assertEquals(View.GONE, home.binding.shimmerLayout.getVisibility());
        // Three headings appear, each followed by its course list.
        assertEquals(List.of("Start here", "- Android basics", "- Java for apps", "Build apps", "- Layouts and views",
                "- Data and networking", "Advanced topics", "- Kotlin coroutines"), shownTexts());
        // The load also stores five languages in the default Realm.
        try (Realm realm = Realm.getInstance(new RealmConfiguration.Builder().build())) {
            assertEquals(5, realm.where(ModelLanguage.class).findAll().size());
        }
    }

    @Test
    public void offlineShowsTheMessageAndItsActionFetchesAgain() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline. The original network
        // info is kept so it can be restored below.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        start();
        assertEquals(activity.getString(R.string.err_no_internet), snackbarText(home.requireView()));
        assertEquals(View.GONE, home.binding.contentLayout.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        // Six children means the retry added the three headings and their three lists.
        waitUntil(() -> home.binding.contentLayout.getChildCount() == 6);

        shadowOf(connectivity).setActiveNetworkInfo(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A pull while offline clears the refreshing state and repeats the no-internet message.
        pullToRefresh();
        assertFalse(home.binding.swipeRefresh.isRefreshing());
        assertEquals(activity.getString(R.string.err_no_internet), snackbarText(home.requireView()));
    }

    @Test
    public void pullToRefreshOffersToSyncOnlyWhatChanged() throws Exception {
        startAndLoad();
        // With nothing changed on the server, a pull shows no snackbar.
        pullToRefresh();
        assertNull(snackbarText(home.requireView()));
        waitUntil(() -> !home.binding.swipeRefresh.isRefreshing());

        JsonObject course = new JsonObject();
        course.addProperty("languageId", 6);
        course.addProperty("name", "Jetpack Compose");
        // Adding a course to the "Build apps" group of the served bundle makes the next pull
        // detect a change.
        server.bundles.get("33/app_development").getAsJsonObject("Build apps").getAsJsonArray("courses").add(course);
        pullToRefresh();
        waitUntil(() -> activity.getString(R.string.yeh_content_updated).equals(snackbarText(home.requireView())));
        // The change is only offered at first: the list keeps its old content until the snackbar
        // action is clicked.
        assertFalse(shownTexts().contains("- Jetpack Compose"));
        activity.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertTrue(shownTexts().contains("- Jetpack Compose"));

        // Raising content_update_version to 2 shows the revised message, and the new version is
        // stored under contentUpdateVersion.
        setRemote(Map.of("content_update_version", 2));
        pullToRefresh();
        waitUntil(() -> activity.getString(R.string.yeh_content_revised).equals(snackbarText(home.requireView())));
        assertEquals(2, AnalyticsUtils.getPreferences().getInt("contentUpdateVersion", 0));
    }

    @Test
    public void proPanelOpensTheProScreenOrHidesForASignedInProUser() throws Exception {
        startAndLoad();
        // Without an offer, the pro screen opens with source ProIllustrationHome and no promo
        // code.
        home.binding.proButton.performClick();
        Intent pro = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProActivityV2.class.getName(), pro.getComponent().getClassName());
        assertEquals("ProIllustrationHome", pro.getStringExtra("source"));
        assertNull(pro.getStringExtra("code"));

        // With the offer enabled, the same button passes SAVE50 as the code extra.
        setRemote(Map.of("is_offer_enabled", true, "extra_pro_data", OFFER));
        startAndLoad();
        home.binding.proButton.performClick();
        assertEquals("SAVE50", shadowOf(activity).getNextStartedActivity().getStringExtra("code"));

        // The premium flag together with a signed-in user hides the bottom pro panel.
        AnalyticsUtils.getPreferences().edit().putBoolean("is.premium", true).apply();
        UserManager.getInstance().setUser(new ModelUser("u1", "Ada", "ada@example.com"));
        startAndLoad();
        assertEquals(View.GONE, home.binding.bottomLayout.getVisibility());
    }

    @Test
    public void anOfferShowsItsBannerIllustrationAndCard() throws Exception {
        setRemote(Map.of("is_offer_enabled", true, "extra_pro_data", OFFER));
        startAndLoad();
        // The slider adds a second banner page. The offer background replaces the no-offer image,
        // and the title and button text come from bottomIllustration.
        assertEquals(2, home.binding.bannerPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, home.binding.bgImage.getVisibility());
        assertEquals(View.GONE, home.binding.noOfferImage.getVisibility());
        assertEquals("Half price", home.binding.titleText.getText().toString());
        assertEquals("Claim 50%", home.binding.proButton.getText().toString());
        List<String> texts = shownTexts();
        // There is exactly one offer card, placed just before the last group. After "Start here",
        // its list, "Build apps" and its list, the card is child 4.
        assertEquals("[offer card]", texts.get(texts.indexOf("Advanced topics") - 1));
        assertEquals(1, texts.stream().filter("[offer card]"::equals).count());
        View card = home.binding.contentLayout.getChildAt(4);
        assertTrue(card instanceof ImageView);
        // Clicking the card opens the pro screen with source "HomeOffer".
        card.performClick();
        assertEquals("HomeOffer", shadowOf(activity).getNextStartedActivity().getStringExtra("source"));
    }

    @Test
    public void anUnverifiedStudentAddsAPhoneNumber() throws Exception {
        server.addUser("ada@example.com", "secret123");
        ModelUser student = new ModelUser("u1", "Ada", "ada@example.com");
        // A student value of 1 plus an unverified mobile flag makes the activity show its phone
        // bottom sheet after the load.
        student.student = 1;
        UserManager.getInstance().setUser(student);
        AnalyticsUtils.getPreferences().edit().putBoolean("student.mobile.isVerified", false).apply();
        startAndLoad();
        BottomSheetDialog sheet = activity.bottomSheetDialog;
        assertTrue(sheet.isShowing());
        EditText number = sheet.findViewById(R.id.etPhoneNumber);
        // A two-digit number is rejected with the invalid-phone snackbar, and the sheet stays
        // open.
        number.setText("12");
        sheet.findViewById(R.id.btnNext).performClick();
        assertEquals(activity.getString(R.string.err_invalid_phone), snackbarText(number));

        ((CountryCodePicker) sheet.findViewById(R.id.ccp)).setCountryForPhoneCode(1);
        // With country code 1, the server stores "+" then the code then the number, giving
        // "+12025550123". The local flag becomes true and the sheet closes.
        number.setText("2025550123");
        sheet.findViewById(R.id.btnNext).performClick();
        waitUntil(() -> !sheet.isShowing());
        assertTrue(AnalyticsUtils.getPreferences().getBoolean("student.mobile.isVerified", false));
        assertEquals("+12025550123", server.users.get("ada@example.com").get("mobile").getAsString());
        // The sheet is still the latest dialog, so saving opened no further dialog.
        assertEquals(sheet, ShadowDialog.getLatestDialog());
    }
}
