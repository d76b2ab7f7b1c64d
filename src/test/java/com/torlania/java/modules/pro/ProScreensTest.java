/*
 * Robolectric tests for the Pro purchase flow: the intent router in ProActivityV2.createIntent,
 * the plans screen with its banner and FAQ, and the benefits, member and lifetime-offer screens.
 * Each test drives real activities through Robolectric. It steers the router and banner through
 * Remote Config defaults set by remote(), and reads results from started intents, view state and
 * the Analytics log tag. Helpers open screens, pop the next started activity and dig the banner
 * fragment out of the plans fragment, so the assertions stay on behavior. Order matters within a
 * test, because started intents, logs and stored preferences build up as the steps run.
 */
package com.torlania.java.modules.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.signin.UserManager;
import com.airbnb.lottie.LottieAnimationView;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torlania.java.models.signup.ModelUser;
import com.torlania.java.modules.discount.SpecialTriggerDiscountActivity;
import com.torlania.java.modules.home.MainActivity;
import com.torlania.java.modules.signup.SignUpActivity;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import offers.ProPlansFragment;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;
import testing.ServerTest;
import utils.AnalyticsUtils;

@RunWith(RobolectricTestRunner.class)
public class ProScreensTest extends ServerTest {
    /**
     * Remote Config payload for extra_pro_data that switches the lifetime offer on and supplies
     * the intro video's title, action label, action image and video address; the intro test
     * compares its screen text against these same values.
     */
    private static final String LIFETIME = "{\"isLifetimeOfferEnabled\":true,\"lifetimeOffer\":{\"offerVideo\":"
            + "{\"title\":\"Lifetime Pro\",\"actionText\":\"Watch\",\"actionImageUrl\":\"http://127.0.0.1:1/play.json\","
            + "\"videoUrl\":\"http://127.0.0.1:1/intro.mp4\"}}}";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Sets defaults rather than fetched values, so the screens under test read these two keys
     * through the normal Remote Config getters without any fetch.
     */
    private static void remote(String extraProData, boolean offer) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("extra_pro_data", extraProData, "is_offer_enabled", offer));
    }

    /**
     * setup() takes the activity through create, start and resume, so views are bound and
     * first-frame logic has run before the caller asserts.
     */
    private static <T extends android.app.Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The plain entry used by most plans-screen checks: source Home, no language, type Normal,
     * which the router keeps on ProActivityV2 even when the lifetime offer is on.
     */
    private ProActivityV2 openPro() {
        return open(ProActivityV2.class, ProActivityV2.createIntent(app, "Home", null, "Normal"));
    }

    /**
     * getNextStartedActivity removes the intent it returns, so consecutive calls see successive
     * launches and a stale launch cannot satisfy a later assertion.
     */
    private Class<?> startedScreen() throws ClassNotFoundException {
        return Class.forName(shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The banner lives two levels down: ProPlansFragment sits in the activity's container and
     * hosts ProBannerFragment in its own child fragment manager.
     */
    private ProBannerFragment banner(ProActivityV2 screen) {
        ProPlansFragment plans = (ProPlansFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragmentProContainer);
        return (ProBannerFragment) plans.getChildFragmentManager().findFragmentById(R.id.bannerContainer);
    }

    /**
     * Throws ClassCastException when the window background is a layered drawable, which is why the
     * offer case waits for a LayerDrawable and reads its first layer instead.
     */
    private int[] windowColors(ProActivityV2 screen) {
        return ((GradientDrawable) screen.getWindow().getDecorView().getBackground()).getColors();
    }

    /**
     * Resolves two color resources into the same int layout that GradientDrawable.getColors
     * returns, so the arrays can be compared with assertArrayEquals.
     */
    private int[] colors(int first, int second) {
        return new int[]{app.getColor(first), app.getColor(second)};
    }

    private static void signIn(String name) {
        UserManager.getInstance().setUser(new ModelUser("u1", name, "ana@example.com"));
    }

    @Test
    public void routerPicksTheScreenAndLogsOneEventEachTime() throws Exception {
        // Without lifetime config the router keeps an Offer request on ProActivityV2 and copies
        // source, type, a No lifetime flag and the language into extras.
        Intent intent = ProActivityV2.createIntent(app, "Home", "Java", "Offer");
        assertEquals(ProActivityV2.class.getName(), intent.getComponent().getClassName());
        assertEquals("Home Offer No Java", intent.getStringExtra("source") + " " + intent.getStringExtra("type")
                + " " + intent.getStringExtra("LifeTime") + " " + intent.getStringExtra("language"));

        // Once the lifetime offer is enabled, only the Home Offer request is diverted; the Normal
        // type, and the lifetime offer screen as a source, still land on ProActivityV2.
        remote(LIFETIME, false);
        assertEquals(ProActivityV2.class.getName(), ProActivityV2.createIntent(app, "Home", null, "Normal").getComponent().getClassName());
        assertEquals(ProActivityV2.class.getName(),
                ProActivityV2.createIntent(app, "LifetimeOfferScreen", null, "Offer").getComponent().getClassName());
        // The diverted intent targets the intro, marks LifeTime Yes and carries no language extra.
        intent = ProActivityV2.createIntent(app, "Home", null, "Offer");
        assertEquals(LifetimeIntroActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Yes", intent.getStringExtra("LifeTime"));
        assertFalse(intent.hasExtra("language"));
        LifetimeIntroActivity intro = open(LifetimeIntroActivity.class, intent);
        // Fires the end of the intro video by hand; the intro is expected to launch the offer
        // screen and close itself.
        shadowOf(intro.binding.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(LifetimeOfferActivity.class, startedScreen());
        assertTrue(intro.isFinishing());
        // After the intro has played through, the same Home Offer request skips it and goes
        // straight to LifetimeOfferActivity.
        assertEquals(LifetimeOfferActivity.class.getName(),
                ProActivityV2.createIntent(app, "Home", null, "Offer").getComponent().getClassName());

        // A premium user is sent to the member screen whatever the offer settings are.
        AnalyticsUtils.setPremium(true);
        assertEquals(ProMemberActivity.class.getName(),
                ProActivityV2.createIntent(app, "Home", null, "Offer").getComponent().getClassName());
        // Six createIntent calls ran in this test, including the one used to open the intro, so
        // exactly one analytics event per routing call is expected.
        assertEquals(6, ShadowLog.getLogsForTag("Analytics").stream()
                .filter(log -> log.msg.startsWith("appDevFlavorProScreen")).count());
    }

    @Test
    public void plansScreenShowsPlansAndFaqAndOpensTheDiscountOnlyOnTheFifthVisit() throws Exception {
        // Six visits through the same back-press path; the discount screen must open on visit 5
        // only, and visit 6 checks that it does not recur.
        for (int visit = 1; visit <= 6; visit++) {
            ProActivityV2 screen = openPro();
            if (visit == 1) {
                assertTrue(banner(screen) != null);
                // Lets queued layout run so the FAQ RecyclerView has child views to read.
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView faq = screen.binding.faqList;
                assertEquals(4, faq.getAdapter().getItemCount());
                assertEquals("Already a Pro user?", ((TextView) faq.getChildAt(0).findViewById(R.id.tvQuestion)).getText().toString());
                assertEquals(View.VISIBLE, screen.binding.header.getVisibility());
                assertEquals(app.getColor(R.color.colorWhite), screen.binding.title.getCurrentTextColor());
                // The header is hidden by hand first, so the check below proves the 501 event
                // leaves it hidden.
                screen.binding.header.setVisibility(View.GONE);
                Bundle event = new Bundle();
                event.putInt("type", 501);
                EventBus.getDefault().post(event);
                assertEquals(View.GONE, screen.binding.header.getVisibility());
            }
            // Leaving the plans screen is what ends a visit and picks the next screen.
            screen.onBackPressed();
            assertTrue(screen.isFinishing());
            assertEquals(visit == 5 ? SpecialTriggerDiscountActivity.class : MainActivity.class, startedScreen());
        }
        // The flag recorded when the discount was triggered on visit 5 is still set after visit 6.
        assertTrue(AnalyticsUtils.getPreferences().getBoolean("discount.trigger", false));
    }

    @Test
    public void bannerPlaysItsAnimationSequenceAndPaintsEachSlide() throws Exception {
        ProActivityV2 screen = openPro();
        ProBannerFragment banner = banner(screen);
        // Six Lottie layers in the order part1, part2, part31, part32, part41, part42; slides 2
        // and 3 each own a two-step pair.
        LottieAnimationView[] parts = {banner.binding.part1, banner.binding.part2, banner.binding.part31, banner.binding.part32,
                banner.binding.part41, banner.binding.part42};
        // The compositions load asynchronously, so the visibility checks mean nothing until every
        // view has one.
        waitUntil(() -> Arrays.stream(parts).allMatch(part -> part.getComposition() != null));
        assertEquals(4, banner.binding.banner.getAdapter().getCount());
        assertArrayEquals(colors(R.color.color11, R.color.color12), windowColors(screen));
        // Index into parts of the one layer visible on each slide: slide 0 shows part1, slide 1
        // part2, slide 2 part31 (index 2), slide 3 part41 (index 4).
        int[] shown = {0, 1, 2, 4};
        for (int slide = 0; slide < 4; slide++) {
            banner.binding.banner.setCurrentItem(slide, false);
            for (int part = 0; part < parts.length; part++) {
                assertEquals(slide + ":" + part, part == shown[slide], parts[part].getVisibility() == View.VISIBLE);
            }
        }
        // The loop ends on slide 3, so by now the window gradient has switched to that slide's
        // color pair.
        assertArrayEquals(colors(R.color.color41, R.color.color42), windowColors(screen));
        // After 1.5 s on slide 2 the first layer (index 2, part31) gives way to the second (index
        // 3, part32); on slide 3, indices 4 and 5 swap the same way.
        for (int slide = 2; slide < 4; slide++) {
            banner.binding.banner.setCurrentItem(slide, false);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(View.GONE, parts[slide * 2 - 2].getVisibility());
            assertEquals(View.VISIBLE, parts[slide * 2 - 1].getVisibility());
        }

        // Writes the fixed encoded bytes to a temporary .png, so the offer background can be
        // loaded from a file URI.
        File image = File.createTempFile("offer", ".png");
        image.deleteOnExit();
        Files.write(image.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        // Enables the offer with that file as the offer slide's background, plus a background
        // entry that is not a URL.
        remote("{\"offer\":{\"proScreen\":{\"offerImageBg\":\"file://" + image.getPath()
                + "\"}},\"proBgImages\":[{\"backgroundImage\":\"not a url\"}]}", true);
        ProActivityV2 offerScreen = openPro();
        banner = banner(offerScreen);
        // The offer adds a fifth page in front, so page 0 is the offer and part1 is hidden there.
        assertEquals(5, banner.binding.banner.getAdapter().getCount());
        assertEquals(View.GONE, banner.binding.part1.getVisibility());
        // The window background becomes a layer stack once the offer image is in place; its bottom
        // layer is the offer slide's gradient.
        waitUntil(() -> offerScreen.getWindow().getDecorView().getBackground() instanceof LayerDrawable);
        LayerDrawable offerBackground = (LayerDrawable) offerScreen.getWindow().getDecorView().getBackground();
        assertArrayEquals(colors(R.color.color01, R.color.color02), ((GradientDrawable) offerBackground.getDrawable(0)).getColors());
        // Page 1 is the first regular slide, moved back by the offer page, so it shows part1 and
        // the plain color11/color12 gradient despite the bad background entry.
        banner.binding.banner.setCurrentItem(1, false);
        assertEquals(View.VISIBLE, banner.binding.part1.getVisibility());
        assertArrayEquals(colors(R.color.color11, R.color.color12), windowColors(offerScreen));
    }

    @Test
    public void benefitsCloseOrLogTheMembershipAndFinish() {
        // Each button is checked on a fresh activity because both of them finish it.
        ProBenefitsActivity benefits = open(ProBenefitsActivity.class, new Intent());
        benefits.binding.closeButton.performClick();
        assertTrue(benefits.isFinishing());
        // Close must log nothing, which also makes the membership event the first entry read
        // below.
        assertTrue(ShadowLog.getLogsForTag("Analytics").isEmpty());
        benefits = open(ProBenefitsActivity.class, new Intent());
        benefits.binding.membershipButton.performClick();
        assertTrue(benefits.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Analytics").get(0).msg.startsWith("ProMemberBenefits"));
    }

    @Test
    public void memberScreenShowsTheUserOnceWithConfettiAndContinueLeaves() throws Exception {
        signIn("Ana Lee");
        // avatar.position is zero-based: position 2 maps to the third profile drawable,
        // ic_profile_3.
        AnalyticsUtils.getPreferences().edit().putInt("avatar.position", 2).putString("subscriptionExpiry", "1 May 2027").apply();
        ProMemberActivity member = open(ProMemberActivity.class, new Intent());
        assertEquals(R.drawable.ic_profile_3, shadowOf(member.binding.avatar.getDrawable()).getCreatedFromResId());
        assertEquals("Ana Lee", member.binding.userName.getText().toString());
        assertEquals(View.GONE, member.binding.signUpButton.getVisibility());
        assertEquals(View.VISIBLE, member.binding.expiryContainer.getVisibility());
        assertEquals("1 May 2027", member.binding.expiryText.getText().toString());
        // A signed-in member gets one confetti burst; the guest run below gets none.
        assertEquals(1, member.binding.konfettiView.getActiveSystems().size());
        member.binding.continueButton.performClick();
        assertTrue(member.isFinishing());
        assertEquals(MainActivity.class, startedScreen());

        // Second run as a guest: with the stored position removed, the avatar shows ic_profile_2
        // even though a profile image address is stored.
        UserManager.getInstance().logout();
        AnalyticsUtils.getPreferences().edit().remove("avatar.position").putString("profile.image", "http://127.0.0.1:1/me.png").apply();
        member = open(ProMemberActivity.class, new Intent());
        assertEquals(R.drawable.ic_profile_2, shadowOf(member.binding.avatar.getDrawable()).getCreatedFromResId());
        assertEquals(0, member.binding.konfettiView.getActiveSystems().size());
        member.binding.signUpButton.performClick();
        Intent signUp = shadowOf(app).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        // The default passed is true, so this holds only when the extra is present and false.
        assertFalse(signUp.getBooleanExtra("skip.status", true));
    }

    @Test
    public void lifetimeIntroGreetsShowsTheOfferVideoAndRetriesWithoutNetwork() {
        Intent intent = new Intent(app, LifetimeIntroActivity.class).putExtra("source", "Home");
        // Without lifetime config the intro has nothing to show and finishes during create, so
        // only create() is run.
        assertTrue(Robolectric.buildActivity(LifetimeIntroActivity.class, intent).create().get().isFinishing());

        remote(LIFETIME, false);
        signIn("Ana Lee");
        LifetimeIntroActivity intro = open(LifetimeIntroActivity.class, intent);
        // Only the first word of the signed-in user's two-word name appears in the greeting.
        assertEquals("Hi Ana,", intro.binding.greetingText.getText().toString());
        assertEquals("Lifetime Pro", intro.binding.titleText.getText().toString());
        assertEquals("Watch", intro.binding.actionText.getText().toString());
        assertEquals(View.VISIBLE, intro.binding.contentContainer.getVisibility());
        ShadowVideoView video = shadowOf(intro.binding.videoView);
        assertEquals("http://127.0.0.1:1/intro.mp4", video.getVideoURIString());
        // Firing the prepared callback by hand is what moves the shadow video into the started
        // state.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // The intent prepared for the offer screen passes the source along.
        assertEquals("Home", intro.offerIntent.getStringExtra("source"));

        // The current network info is kept so it can be restored before the retry.
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo connected = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        intro = open(LifetimeIntroActivity.class, intent);
        // Offline, the action image stays on the bundled play drawable, the content is hidden and
        // a connect-to-internet snackbar is shown.
        assertEquals(R.drawable.ic_lifetime_offer_play, shadowOf(intro.binding.actionImage.getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, intro.binding.contentContainer.getVisibility());
        assertEquals(app.getString(R.string.connect_to_internet), snackbarText(intro.binding.getRoot()));
        shadowOf(network).setActiveNetworkInfo(connected);
        // Retrying from the snackbar action after reconnecting brings the content back.
        intro.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(View.VISIBLE, intro.binding.contentContainer.getVisibility());
    }
}
