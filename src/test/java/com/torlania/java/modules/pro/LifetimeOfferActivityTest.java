/*
 * Robolectric tests for LifetimeOfferActivity, opened from an intent that carries source and type
 * extras. Before each test, a Remote Config offer payload is set along with two store products;
 * the payload names their ids for the shown price and the struck-through price. A purchase is
 * driven by clicking Buy and then ending the billing flow with a response code and an optional
 * Purchase, and the helper returns any bottom sheet that result opens. The cases cover closing
 * when Play services or the offer is missing, the sheet for each failure code, a signed-in
 * purchase the server does not verify, a guest purchase that leads to sign-up, and reporting a
 * failed payment by email.
 */
package com.torlania.java.modules.pro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Paint;
import android.view.View;
import android.widget.EditText;
import app.signin.UserManager;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.JsonObject;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.torlania.java.PhApplication;
import com.torlania.java.models.signup.ModelUser;
import com.torlania.java.modules.signup.GuestSignupActivity;
import com.torlania.java.repository.network.ApiRepository;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import testing.ServerTest;
import utils.AnalyticsUtils;

@RunWith(RobolectricTestRunner.class)
public class LifetimeOfferActivityTest extends ServerTest {
    /**
     * showPrice and cutPrice hold product ids, not prices. The prices shown, "$49" and "$149",
     * come from the products with those ids set below.
     */
    private static final String OFFER = "{\"isLifetimeOfferEnabled\":true,\"lifetimeOffer\":{\"offerDetails\":"
            + "{\"topText\":\"Once, for life\",\"bottomText\":\"No renewals\",\"buttonText\":\"Get lifetime\","
            + "\"lottieAnimUrl\":\"http://127.0.0.1:1/offer.png\",\"offerCard\":{\"bestValueBadgeText\":\"Best value\","
            + "\"subtitle\":\"All courses\",\"discountText\":\"67% off\",\"showPrice\":\"lifetime_offer\",\"cutPrice\":\"lifetime_full\"}}}}";
    private final Application app = RuntimeEnvironment.getApplication();
    private LifetimeOfferActivity offer;

    @Before
    public void offerOnSale() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("extra_pro_data", OFFER));
        BillingClient.setProducts(new ProductDetails("lifetime_offer", "$49"), new ProductDetails("lifetime_full", "$149"));
    }

    /**
     * Keeps the new activity in the offer field as well as returning it, so the buy helper always
     * acts on the latest one.
     */
    private LifetimeOfferActivity open() {
        Intent intent = new Intent(app, LifetimeOfferActivity.class).putExtra("source", "Home").putExtra("type", "Offer");
        return offer = Robolectric.buildActivity(LifetimeOfferActivity.class, intent).setup().get();
    }

    /**
     * Installing a package named com.google.android.gms in the shadow package manager lets the
     * activity stay open. Without it, opening finishes the activity with the missing_play_services
     * toast.
     */
    private void playServices() {
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(services);
    }

    /**
     * The user has to exist on the server for calls made on their behalf, and UserManager makes
     * the app treat them as signed in.
     */
    private void signIn() {
        server.addUser("ana@example.com", "secret123");
        UserManager.getInstance().setUser(new ModelUser("u1", "Ana", "ana@example.com"));
    }

    private static String text(android.widget.TextView view) {
        return view.getText().toString();
    }

    /** Buy, then the store's flow ends with the code; the sheet it opens, if any. */
    private BottomSheetDialog buy(int code, Purchase purchase) {
        // Counting the shown dialogs first tells a newly opened sheet apart from one left over
        // from an earlier purchase.
        int shown = ShadowDialog.getShownDialogs().size();
        offer.binding.btnBuy.performClick();
        BillingClient.finishFlow(code, purchase);
        return ShadowDialog.getShownDialogs().size() > shown ? (BottomSheetDialog) ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void offerShowsItsTextsAndPricesAndBuyStartsTheStoreFlow() {
        // Without Play services the activity finishes at once. It also finishes when the payload
        // turns the offer off.
        assertTrue(open().isFinishing());
        assertEquals(app.getString(R.string.missing_play_services), ShadowToast.getTextOfLatestToast());
        playServices();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("extra_pro_data", "{\"isLifetimeOfferEnabled\":false}"));
        assertTrue(open().isFinishing());

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("extra_pro_data", OFFER));
        open();
        assertFalse(offer.isFinishing());
        assertEquals("Once, for life|No renewals|Get lifetime|Best value|All courses|67% off", String.join("|",
                text(offer.binding.tvTopText), text(offer.binding.tvBottomText), text(offer.binding.btnBuy),
                text(offer.binding.tvBestValue), text(offer.binding.tvSubtitle), text(offer.binding.tvDiscount)));
        assertEquals("$49", text(offer.binding.tvPrice));
        assertEquals("$149", text(offer.binding.tvOriginalPrice));
        // The full price is drawn struck through.
        assertTrue((offer.binding.tvOriginalPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(View.GONE, offer.binding.progressBar.getVisibility());
        // Code 1 opens no sheet and enables Buy again. The click also logs an analytics event
        // whose message starts with "appDevFlavorPurchase ".
        assertEquals(null, buy(1, null));
        assertTrue(offer.binding.btnBuy.isEnabled());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.startsWith("appDevFlavorPurchase ")));
    }

    @Test
    public void purchaseResultsFollowTheirResponseCodesAndTheServerNeverVerifies() throws Exception {
        playServices();
        signIn();
        open();
        // Traced through the loop: codes 1, 7 and 2 open no sheet. Every other code here (3, 6,
        // -1, -3 and 99) opens one. Code 2 also shows the connect-to-internet snackbar. Buy is
        // enabled again after each code.
        int[] codes = {1, 7, 2, 3, 6, -1, -3, 99};
        for (int code : codes) {
            BottomSheetDialog sheet = buy(code, null);
            assertTrue("code " + code, offer.binding.btnBuy.isEnabled());
            assertEquals("code " + code, code != 1 && code != 7 && code != 2, sheet != null && sheet.isShowing());
            if (sheet != null) {
                // Dismissing the sheet keeps the next iteration's check independent of this one.
                sheet.dismiss();
            }
            if (code == 2) {
                assertEquals(app.getString(R.string.connect_to_internet), snackbarText(offer.binding.getRoot()));
            }
        }

        // A purchase in state 1 ending with code 0 is acknowledged. It is then sent to the server
        // with the user id under "token" and the purchase token inside paymentInfo.
        Purchase bought = new Purchase("GPA.1", List.of("lifetime_offer"), "token-1", 1);
        int shown = ShadowDialog.getShownDialogs().size();
        buy(0, bought);
        assertTrue(bought.isAcknowledged());
        // The server does not verify the purchase, so the app shows the unable-to-verify toast and
        // opens a dialog. The user stays non-pro and Buy is enabled again.
        waitUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        assertEquals(app.getString(R.string.unable_to_verify_sub), ShadowToast.getTextOfLatestToast());
        JsonObject sent = server.purchases.get(0);
        assertEquals("u1", sent.get("token").getAsString());
        assertEquals("token-1", sent.getAsJsonArray("paymentInfo").get(0).getAsJsonObject().get("purchaseToken").getAsString());
        assertFalse(AnalyticsUtils.isPro());
        assertTrue(offer.binding.btnBuy.isEnabled());

        // For a guest the purchase is stored locally and the user becomes pro. The app moves to
        // guest sign-up and closes the offer. Nothing new reaches the server, which still holds
        // one purchase.
        UserManager.getInstance().logout();
        open();
        buy(0, new Purchase("GPA.2", List.of("lifetime_offer"), "token-2", 1));
        assertTrue(AnalyticsUtils.isPro());
        assertTrue(AnalyticsUtils.getPurchaseJson().contains("token-2"));
        assertEquals(GuestSignupActivity.class.getName(), shadowOf(offer).getNextStartedActivity().getComponent().getClassName());
        assertTrue(offer.isFinishing());
        assertEquals(1, server.purchases.size());
    }

    @Test
    public void paymentFailedSheetReportsWithTheStoredOrTypedEmail() throws Exception {
        playServices();
        signIn();
        open();
        BottomSheetDialog sheet = buy(6, null);
        // A signed-in user's email is already known, so the email field is hidden.
        View button = sheet.findViewById(R.id.btnGotIt);
        assertEquals(View.GONE, sheet.findViewById(R.id.etEmail).getVisibility());
        button.performClick();
        // The button stays disabled while the report is sent. Once the sheet closes, the button is
        // enabled again and the progress bar is hidden.
        assertFalse(button.isEnabled());
        waitUntil(() -> !sheet.isShowing());
        assertTrue(button.isEnabled());
        assertEquals(View.GONE, sheet.findViewById(R.id.pbPaymentFailed).getVisibility());
        // The report carries the stored email and the user id.
        assertEquals("ana@example.com u1", server.paymentFailures.get(0).get("email").getAsString()
                + " " + server.paymentFailures.get(0).get("userId").getAsString());

        UserManager.getInstance().logout();
        open();
        BottomSheetDialog guestSheet = buy(6, null);
        EditText email = guestSheet.findViewById(R.id.etEmail);
        View guestButton = guestSheet.findViewById(R.id.btnGotIt);
        // A guest has to type an email, and Got it starts out disabled. "bob" is rejected with an
        // error on the field. The spaces around the valid address are trimmed before it is sent.
        assertEquals(View.VISIBLE, email.getVisibility());
        assertFalse(guestButton.isEnabled());
        email.setText("bob");
        guestButton.performClick();
        assertEquals(app.getString(R.string.err_invalid_email), email.getError().toString());
        email.setText(" bob@example.com ");
        guestButton.performClick();
        waitUntil(() -> !guestSheet.isShowing());
        assertEquals("bob@example.com", server.paymentFailures.get(1).get("email").getAsString());
        assertEquals(2, server.paymentFailures.size());

        // Pointing the API repository at an address with no server makes the report fail. The
        // sheet still closes, and a generic error snackbar appears.
        PhApplication.instance.apiRepository = ApiRepository.create("http://127.0.0.1:1/");
        BottomSheetDialog failing = buy(6, null);
        ((EditText) failing.findViewById(R.id.etEmail)).setText("bob@example.com");
        failing.findViewById(R.id.btnGotIt).performClick();
        waitUntil(() -> !failing.isShowing());
        assertEquals(app.getString(R.string.msg_error), snackbarText(offer.binding.getRoot()));
    }
}
