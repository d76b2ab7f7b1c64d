/*
 * Shows a full-screen lifetime offer and runs its one-time in-app purchase through the Play
 * Billing client. initViews checks that the offer is enabled and reads tracking extras. It then
 * sets up the blur views, loads images and texts from the offer details, and calls
 * startBillingSetup, which connects and queries details for the offer card's two product ids.
 * Tapping buy launches the billing flow with productList. onPurchasesUpdated passes each purchase
 * through processPurchase to handlePurchase, which activates it on the server for logged-in users
 * or hands it to verifyPurchase for guests. showLoader and hideLoader bracket each step, and
 * outcomes are reported through logPurchaseStatus and trackEvent.
 */
package com.torlania.java.modules.pro;

import settings.SettingsStore;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.signin.UserManager;

import com.airbnb.lottie.LottieTask;
import com.airbnb.lottie.LottieCompositionFactory;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.bumptech.glide.Glide;
import com.torlania.java.PhApplication;
import com.torlania.java.models.ModelPaymentDetails;
import com.torlania.java.models.pro.billing.PaymentInfo;
import com.torlania.java.models.response.billing.ExtraProData;
import com.torlania.java.models.response.billing.LifetimeOfferCard;
import com.torlania.java.models.response.billing.OfferDetails;
import com.torlania.java.modules.signup.GuestSignupActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import databinding.ActivityLifetimeOfferBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import utils.AnalyticsUtils;
import utils.DialogHelper;
import utils.GradientUtils;

import app.offers.ui.OfferClickListener;
import offers.OfferAnimationListener;
import offers.TrackingInfo;
import app.offers.ui.LifetimeOfferPurchaseCallback;
import app.offers.ui.OfferImageLoadListener;
import offers.OfferTimerTask;

import billing.BillingHelper;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;
import base.BaseActivity;
import com.google.gson.Gson;
import listeners.ProductDetailsListener;
import target.CustomDrawableTarget;

public class LifetimeOfferActivity extends BaseActivity implements PurchasesUpdatedListener, ConsumeResponseListener {
    public static final int defaultCode = 0;
    /**
     * Created lazily in onResume, where it schedules OfferTimerTask every 6000 ms.
     */
    public Timer refreshTimer;
    /**
     * Inflated in initViews; every method that touches views assumes initViews has already run.
     */
    public ActivityLifetimeOfferBinding binding;
    /**
     * Taken from ExtraProData's lifetime offer in initViews; it supplies the screen texts, image
     * URLs and the product ids queried in startBillingSetup.
     */
    public OfferDetails offerDetails;
    /**
     * Created in initViews and connected by startBillingSetup, which also registers it with
     * BillingHelper once setup returns OK.
     */
    public BillingClient billingClient;
    /**
     * Assigned only when the launching intent carries extras, yet trackEvent reads it
     * unconditionally, so tracking assumes the screen was opened with extras.
     */
    public TrackingInfo trackingInfo;
    /**
     * Parameter list handed to launchBillingFlow; onClick treats an empty list as "billing not
     * ready" and reruns startBillingSetup instead of launching.
     */
    public final ArrayList<BillingFlowParams.ProductDetailsParams> productList = new ArrayList<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Sends only the first product id of the purchase with its token, paired with the app package
     * name in a one-entry list. The user token is included only when logged in; guests get an
     * empty string.
     */
    public final ModelPaymentDetails buildPaymentDetails(Purchase purchase) {

        ArrayList<PaymentInfo> paymentInfoList = new ArrayList<>();
        paymentInfoList.add(new PaymentInfo("application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming", purchase.getProducts().get(0), purchase.getPurchaseToken()));


        return new ModelPaymentDetails(
            paymentInfoList,
            "android",
            !UserManager.getInstance().isLoggedIn()
                ? ""
                : SettingsStore.getUserToken(),
            33
        );
    }

    /**
     * Outside test mode a "Success" event is logged first. Logged-in users get the loader and a
     * server activation call whose result is handled by LifetimeOfferPurchaseCallback; guests skip
     * the server and go straight to verifyPurchase.
     */
    public final void handlePurchase(Purchase purchase) {
        if (!AnalyticsUtils.isTestMode()) {
            logPurchaseStatus("Success", purchase.getProducts().get(0), purchase.getOrderId(), null);
        }

        if (UserManager.getInstance().isLoggedIn()) {
            showLoader();
            // The activation request is sent only when the payment details carry a non-null,
            // non-zero language id; otherwise no request is made here.
            if (Objects.nonNull(buildPaymentDetails(purchase).getLanguageId()) &&
                buildPaymentDetails(purchase).getLanguageId() != 0) {
                PhApplication.instance.getApiRepository().individualCourseActivate(buildPaymentDetails(purchase))
                    .enqueue(new LifetimeOfferPurchaseCallback(this, purchase));
            }
        } else {
            verifyPurchase(purchase);
        }
    }

    /**
     * Builds a non-cancelable bottom sheet, so the user leaves it through the close icon or the
     * button. When the signed-in user has no email, it asks for one: the button starts disabled,
     * and the text watcher receives the button. OfferClickListener handles the button with the
     * email, the field and the progress bar.
     */
    public final void showPaymentFailedSheet() {
        View bottomSheetView = View.inflate(this, R.layout.bs_payment_failed, null);
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.StyleBottomSheetDialog);
        bottomSheetDialog.setCancelable(false);
        bottomSheetDialog.setContentView(bottomSheetView);
        // The sheet container is the content view's parent only after setContentView, so this
        // lookup must follow it.
        BottomSheetBehavior.from((View) bottomSheetView.getParent())
            .setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dimen_460));

        ImageView ivClose = bottomSheetView.findViewById(R.id.ivClose);
        EditText etEmail = bottomSheetView.findViewById(R.id.etEmail);
        ProgressBar pbPaymentFailed = bottomSheetView.findViewById(R.id.pbPaymentFailed);
        Button btnGotIt = bottomSheetView.findViewById(R.id.btnGotIt);
        // Assumes UserManager returns a non-null user; an empty email is normalised to "".
        String email = TextUtils.isEmpty(UserManager.getInstance().getUser().getEmail()) ? "" : UserManager.getInstance().getUser().getEmail();

        // The empty-email branch swaps the message for the variant asking for an email and reveals
        // the input field.
        if (TextUtils.isEmpty(email)) {
            btnGotIt.setEnabled(false);
            TextView tvMsg2 = bottomSheetView.findViewById(R.id.tvMsg2);
            tvMsg2.setText(getString(R.string.payment_failed_msg2_with_email));
            etEmail.setVisibility(View.VISIBLE);
            etEmail.addTextChangedListener(new EmailTextWatcher(email, btnGotIt));
        }

        ivClose.setOnClickListener(view -> bottomSheetDialog.dismiss());

        btnGotIt.setOnClickListener(new OfferClickListener(this, email, bottomSheetDialog, etEmail, pbPaymentFailed, btnGotIt, 0));

        // The loader is hidden only when the sheet actually appears, so the progress indicator
        // covers the gap between the error and the sheet.
        bottomSheetDialog.setOnShowListener(dialog -> hideLoader());

        // Showing a dialog on a finishing activity can fail, so the sheet is skipped in that case.
        if (!isFinishing()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Disabling the buy button while loading prevents a second billing flow or setup from being
     * started on top of the pending one.
     */
    public final void showLoader() {
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.btnBuy.setEnabled(false);
        binding.btnBuy.setClickable(false);
    }

    /**
     * Always records Source, isGuest and Status, and adds ProductId, OrderId, Error and Language
     * only when non-empty. For example, ("PurchasedSuccess", "Success", "p1", "o1", null) logs
     * "appDevFlavorPurchasedSuccess" with ProductId p1 and OrderId o1 but no Error key.
     */
    public final void trackEvent(String event, String status, String productID, String orderId, String exception) {
        HashMap<String, Object> analytics = new HashMap<>();
        analytics.put("Source", trackingInfo.source);
        analytics.put("isGuest", !UserManager.getInstance().isLoggedIn());
        analytics.put("Status", status);

        if (!TextUtils.isEmpty(productID)) {
            analytics.put("ProductId", productID);
        }

        if (!TextUtils.isEmpty(orderId)) {
            analytics.put("OrderId", orderId);
        }

        if (!TextUtils.isEmpty(exception)) {
            analytics.put("Error", exception);
        }

        if (!TextUtils.isEmpty(trackingInfo.language)) {
            analytics.put("Language", trackingInfo.language);
        }
        PhApplication.instance.analytics.logEvent("appDevFlavor" + event, analytics);
    }

    /**
     * The loader is shown first. On OK each purchase goes on to processPurchase, which decides
     * when to hide the loader. Every other code hides the loader and logs an error. Most of them
     * show the payment-failed sheet. SERVICE_UNAVAILABLE shows an internet message instead, and
     * ITEM_ALREADY_OWNED only logs.
     */
    @Override
    public final void onPurchasesUpdated(@NonNull com.android.billingclient.api.BillingResult billingResult, List<Purchase> purchases) {
        showLoader();
        switch (billingResult.getResponseCode()) {
            case 0: // OK
                if (Objects.nonNull(purchases)) {
                    for (Purchase purchase : purchases) {
                        processPurchase(purchase);
                    }
                }

                break;
            case 1: // USER_CANCELED
                hideLoader();
                // A cancellation is logged only when the billing library also delivered a
                // purchases list.
                if (Objects.nonNull(purchases)) {
                    logPurchaseStatus("Cancelled", null, null, "onPurchasesUpdated - USER_CANCELED = " + billingResult.getResponseCode() + " Reason: User pressed back or canceled a dialog.");
                }
                break;
            case -2: // FEATURE_NOT_SUPPORTED
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - FEATURE_NOT_SUPPORTED = " + billingResult.getResponseCode() + " Reason: Requested feature is not supported by Play Store on the current device.");
                showPaymentFailedSheet();

                break;
            case -1: // SERVICE_DISCONNECTED
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - SERVICE_DISCONNECTED = " + billingResult.getResponseCode() + " Reason: Play Store service is not connected now - potentially transient state.");
                showPaymentFailedSheet();
                break;
            case 2: // SERVICE_UNAVAILABLE
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - SERVICE_UNAVAILABLE = " + billingResult.getResponseCode() + " Reason: Network connection is down.");
                DialogHelper.showMessage(this, getString(R.string.connect_to_internet), false, null);
                break;
            case 3: // BILLING_UNAVAILABLE
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - BILLING_UNAVAILABLE = " + billingResult.getResponseCode() + " Reason: Billing API version is not supported for the type requested.");
                showPaymentFailedSheet();
                break;
            case 4: // ITEM_UNAVAILABLE
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - ITEM_UNAVAILABLE = " + billingResult.getResponseCode() + " Reason: Requested product is not available for purchase.");
                showPaymentFailedSheet();
                break;
            case 5: // DEVELOPER_ERROR
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - DEVELOPER_ERROR = " + billingResult.getResponseCode() + " Reason: Invalid arguments provided to the API. Application not correctly signed or set up for In-app Billing in Google Play.");
                showPaymentFailedSheet();
                break;
            case 6: // ERROR
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - ERROR = " + billingResult.getResponseCode() + " Reason: Fatal error during the API action.");
                showPaymentFailedSheet();
                break;
            case 7: // ITEM_ALREADY_OWNED
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - ITEM_ALREADY_OWNED = " + billingResult.getResponseCode() + " Reason: Failure to purchase since item is already owned.");
                break;
            case 8: // ITEM_NOT_OWNED
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - ITEM_NOT_OWNED = " + billingResult.getResponseCode() + " Reason: Failure to consume since item is not owned.");
                showPaymentFailedSheet();
                break;
            case -3: // SERVICE_TIMEOUT
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - SERVICE_TIMEOUT = " + billingResult.getResponseCode() + " Reason: The request has reached the maximum timeout before Google Play responds.");
                showPaymentFailedSheet();
                break;
            default:
                hideLoader();
                logPurchaseStatus("Error", null, null, "onPurchasesUpdated - Purchase Error");
                showPaymentFailedSheet();
                break;
        }
    }

    /**
     * Only an OK (0) result outside test mode resets the stored purchase state through
     * AnalyticsUtils and shows a toast.
     */
    @Override
    public final void onConsumeResponse(@NonNull com.android.billingclient.api.BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            if (!AnalyticsUtils.isTestMode()) {
                AnalyticsUtils.resetPurchase();
                Toast.makeText(this, "Product Consumed", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Order matters here. The enable check runs before any billing or image work, tracking extras
     * are read before anything can call trackEvent, and offerDetails is loaded before the billing
     * client is created, because startBillingSetup reads it.
     */
    @Override
    public final void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lifetime_offer);
        // Adds the strike-through flag while keeping the existing paint flags, so the original
        // price renders crossed out.
        binding.tvOriginalPrice.setPaintFlags(binding.tvOriginalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // The return stops the rest of setup on an activity that is already finishing, so no
        // billing connection is opened for a disabled offer.
        if (!DialogHelper.isLifetimeEnabled(Objects.nonNull(ExtraProData.getInstance().getIsLifetimeOfferEnabled()) && ExtraProData.getInstance().getIsLifetimeOfferEnabled())) {
            finish();
            return;
        }

        binding.setClickHandler(this);


        // The language extra is copied only when present, so trackEvent omits Language otherwise.
        // Source is copied even when absent and may be null.
        if (Objects.nonNull(getIntent().getExtras())) {
            trackingInfo = new TrackingInfo();

            if (getIntent().hasExtra("language")) {
                trackingInfo.language = getIntent().getStringExtra("language");
            }

            trackingInfo.source = getIntent().getStringExtra("source");

            getIntent().getStringExtra("type");

            getIntent().getStringExtra("type");

            if (getIntent().hasExtra("code")) {

                getIntent().getStringExtra("code");
            }
        }

        // Both blur views sample the root content view. The window background is used as the
        // frame-clear drawable so blurred regions have a backdrop to draw.
        BlurViewFacade blurConfig = binding.blurView.setupWith(getWindow().getDecorView().findViewById(android.R.id.content));
        blurConfig.setFrameClearDrawable(getWindow().getDecorView().getBackground());
        blurConfig.setBlurAlgorithm(new RenderScriptBlur(this));
        blurConfig.setBlurRadius(5.0F);

        binding.blurView.setBlurEnabled(true);

        // The card blur is configured like the main one but left disabled; setCardVisible(false)
        // below keeps it off and shows the placeholder instead.
        BlurViewFacade cardBlurConfig = binding.blurViewCard.setupWith(getWindow().getDecorView().findViewById(android.R.id.content));
        cardBlurConfig.setFrameClearDrawable(getWindow().getDecorView().getBackground());
        cardBlurConfig.setBlurAlgorithm(new RenderScriptBlur(this));
        cardBlurConfig.setBlurRadius(5.0F);

        setCardVisible(false);

        // Assumes ExtraProData holds a lifetime offer; a null offer would fail here before billing
        // starts.
        offerDetails = ExtraProData.getInstance().getLifetimeOffer().getOfferDetails();

        billingClient = new BillingClient(true, this, this);
        startBillingSetup();

        // The gradient is shown immediately and stays as the fallback. Glide replaces it with the
        // remote background when that loads, and onLoadCleared leaves it unchanged.
        binding.layoutBackground.setBackground(GradientUtils.createGradient(this, R.color.color21, R.color.color22));

        Glide.with(this).load(offerDetails.getBackgroundImageUrl()).into(new CustomDrawableTarget<Drawable>() {
            @Override
            public final void onResourceReady(@NonNull Drawable resource) {
                binding.layoutBackground.setBackground(resource);
            }

            @Override
            public final void onLoadCleared(@Nullable Drawable placeholder) {}
        });

        // The format is chosen by substring, checked in order png, gif, json. A URL such as
        // ".../gif/anim.png" therefore takes the png branch, and a URL matching none of the three
        // leaves ivOfferAnim untouched.
        if (offerDetails.getLottieAnimUrl().contains("png")) {
            Glide.with(this).load(offerDetails.getLottieAnimUrl()).into(binding.ivOfferAnim);
        } else if (offerDetails.getLottieAnimUrl().contains("gif")) {
            Glide.with(this).asGif().load(offerDetails.getLottieAnimUrl()).into(binding.ivOfferAnim);
        } else if (offerDetails.getLottieAnimUrl().contains("json")) {
            // A Lottie file is fetched only with network access and a valid URL.
            // OfferAnimationListener receives the composition, OfferImageLoadListener handles
            // failure, and otherwise the bundled drawable is shown.
            if (DialogHelper.isNetworkAvailable(this) && URLUtil.isValidUrl(offerDetails.getLottieAnimUrl())) {
                LottieTask<com.airbnb.lottie.LottieComposition> compositionTask =
                    LottieCompositionFactory.fromUrl(this, offerDetails.getLottieAnimUrl());
                compositionTask.addListener(new OfferAnimationListener(this));
                compositionTask.addFailureListener(new OfferImageLoadListener(this, 0));
            } else {
                Glide.with(this)
                    .load(R.drawable.ic_lifetime_offer)
                    .into(binding.ivOfferAnim);
            }
        }

        binding.tvTopText.setText(offerDetails.getTopText());
        binding.tvBottomText.setText(offerDetails.getBottomText());
        binding.btnBuy.setText(offerDetails.getButtonText());
        binding.tvBestValue.setText(offerDetails.getOfferCard().getBestValueBadgeText());
        binding.tvSubtitle.setText(offerDetails.getOfferCard().getSubtitle());
        binding.tvDiscount.setText(offerDetails.getOfferCard().getDiscountText());

        // The buy button routes to onClick through this activity, in addition to the binding's
        // click handler set above.
        binding.btnBuy.setOnClickListener(this);
    }

    /**
     * Back does not call super; it opens the pro screen with the offer context and finishes,
     * mirroring the close icon in onClick.
     */
    @Override
    public final void onBackPressed() {
        openProWithOffer("LifetimeOfferScreen", null, "Offer", null);
        finish();
    }

    /**
     * The buy path requires both offerDetails and its offer card. A tap before product details
     * have arrived reconnects billing and returns without launching anything.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);

        if (v == binding.ivClose) {
            openProWithOffer("LifetimeOfferScreen", null, "Offer", null);
            finish();
        } else if (v == binding.btnBuy) {
            if (!Objects.isNull(offerDetails) && !Objects.isNull(offerDetails.getOfferCard())) {
                String showPrice = offerDetails.getOfferCard().getShowPrice();
                if (productList.isEmpty()) {
                    startBillingSetup();
                    return;
                }

                BillingFlowParams.Builder builder = new BillingFlowParams.Builder();
                builder.setProductDetailsParamsList(productList);
                BillingFlowParams flowParams = builder.build();

                // A 0 response means only that the purchase UI was launched; the actual result
                // arrives later in onPurchasesUpdated.
                com.android.billingclient.api.BillingResult launchResult = billingClient.launchBillingFlow(this, flowParams);

                if (launchResult.getResponseCode() == 0) {
                    // In test mode every owned in-app purchase is consumed, with onConsumeResponse
                    // as the callback, so the one-time product can be bought again.
                    if (AnalyticsUtils.isTestMode()) {
                        QueryPurchasesParams.Builder queryBuilder = new QueryPurchasesParams.Builder();
                        queryBuilder.setProductType("inapp");
                        BillingClient client = billingClient;
                        client.queryPurchasesAsync(queryBuilder.build(), (result, purchases) -> purchases.forEach(purchase -> client.consumeAsync(purchase.getPurchaseToken(), this)));
                    }

                    // showPrice is the id of the first queried product in startBillingSetup, so it
                    // is tracked as the ProductId.
                    trackEvent("Purchase", "Success", showPrice, null, null);
                } else {
                    // The launch failure is logged with the library's debug message before the
                    // failure sheet is shown.
                    logPurchaseStatus("Error", null, null, "In App - ERROR = " + launchResult.getResponseCode() +
                        " Reason: " + launchResult.getDebugMessage());
                    showPaymentFailedSheet();
                }
            }
        }
    }

    /**
     * The animation is cancelled while the screen is not visible.
     */
    @Override
    public final void onPause() {
        super.onPause();
        binding.viewAnimation.cancelAnimation();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Hides the status and navigation bars in sticky immersive mode on each resume, since the
        // system can restore them while the activity is in the background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);

        if (refreshTimer == null) {
            refreshTimer = new Timer();
        }

        // The first run fires immediately (delay 0) and then repeats every 6000 ms on the timer's
        // thread.
        refreshTimer.scheduleAtFixedRate(new OfferTimerTask(this), 0L, 6000L);
    }

    /**
     * The blurred card and its placeholder are mutually exclusive; blur is enabled only while the
     * card is visible.
     */
    public final void setCardVisible(boolean isVisible) {
        binding.blurViewCard.setBlurEnabled(isVisible);
        binding.blurViewCard.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        binding.viewCardPlaceholder.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Shows the loader, then requires network (otherwise a message whose action retries this
     * method) and Play services (otherwise a toast and finish) before connecting.
     */
    public final void startBillingSetup() {
        showLoader();

        if (DialogHelper.isNetworkAvailable(this)) {
            if (DialogHelper.isPlayServicesAvailable(this)) {
                billingClient.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
                    @Override
                    public final void onBillingSetupFinished(@NonNull com.android.billingclient.api.BillingResult billingResult) {
                        switch (billingResult.getResponseCode()) {
                            case 0: // OK
                                // On OK the client is shared through BillingHelper before any
                                // product query is made.
                                BillingHelper.setBillingClient(billingClient);

                                final ArrayList<QueryProductDetailsParams.Product> inAppProductList = new ArrayList<>();
                                // Two in-app products are queried: the card's showPrice and
                                // cutPrice ids. With no card, the query goes out with an empty
                                // list.
                                LifetimeOfferCard offer = offerDetails.getOfferCard();
                                if (offer != null) {
                                    {
                                        QueryProductDetailsParams.Product.Builder builder = new QueryProductDetailsParams.Product.Builder();
                                        builder.setProductId(offer.getShowPrice());
                                        builder.setProductType("inapp");
                                        inAppProductList.add(builder.build());
                                    }
                                    {
                                        QueryProductDetailsParams.Product.Builder builder = new QueryProductDetailsParams.Product.Builder();
                                        builder.setProductId(offer.getCutPrice());
                                        builder.setProductType("inapp");
                                        inAppProductList.add(builder.build());
                                    }
                                }

                                QueryProductDetailsParams.Builder queryProductDetailsParamsBuilder = new QueryProductDetailsParams.Builder();
                                queryProductDetailsParamsBuilder.setProductList(inAppProductList);

                                // Query the product details.
                                QueryProductDetailsParams queryProductDetailsParams = new QueryProductDetailsParams(queryProductDetailsParamsBuilder);
                                // LifetimeOfferActivity.this is needed because plain this here is
                                // the anonymous state listener. ProductDetailsListener receives
                                // the activity and the card for the results.
                                billingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsListener(LifetimeOfferActivity.this, offer));

                                // Setup error codes mirror onPurchasesUpdated: log, then the
                                // failure sheet, the internet message for SERVICE_UNAVAILABLE, or
                                // logging only for USER_CANCELED and ITEM_ALREADY_OWNED.
                                break;
                            case 1: // USER_CANCELED
                                logPurchaseStatus("Cancelled", null, null, "BillingSetup - USER_CANCELED = " + billingResult.getResponseCode() + " Reason: User pressed back or canceled a dialog.");
                                break;
                            case -2: // FEATURE_NOT_SUPPORTED
                                logPurchaseStatus("Error", null, null, "BillingSetup - FEATURE_NOT_SUPPORTED = " + billingResult.getResponseCode() + " Reason: Requested feature is not supported by Play Store on the current device.");
                                showPaymentFailedSheet();

                                break;
                            case -1: // SERVICE_DISCONNECTED
                                logPurchaseStatus("Error", null, null, "BillingSetup - SERVICE_DISCONNECTED = " + billingResult.getResponseCode() + " Reason: Play Store service is not connected now - potentially transient state.");
                                showPaymentFailedSheet();
                                break;
                            case 2: // SERVICE_UNAVAILABLE
                                logPurchaseStatus("Error", null, null, "BillingSetup - SERVICE_UNAVAILABLE = " + billingResult.getResponseCode() + " Reason: Network connection is down.");
                                DialogHelper.showMessage(LifetimeOfferActivity.this, getString(R.string.connect_to_internet), false, null);
                                break;
                            case 3: // BILLING_UNAVAILABLE
                                logPurchaseStatus("Error", null, null, "BillingSetup - BILLING_UNAVAILABLE = " + billingResult.getResponseCode() + " Reason: Billing API version is not supported for the type requested.");
                                showPaymentFailedSheet();
                                break;
                            case 4: // ITEM_UNAVAILABLE
                                logPurchaseStatus("Error", null, null, "BillingSetup - ITEM_UNAVAILABLE = " + billingResult.getResponseCode() + " Reason: Requested product is not available for purchase.");
                                showPaymentFailedSheet();
                                break;
                            case 5: // DEVELOPER_ERROR
                                logPurchaseStatus("Error", null, null, "BillingSetup - DEVELOPER_ERROR = " + billingResult.getResponseCode() + " Reason: Invalid arguments provided to the API. Application not correctly signed or set up for In-app Billing in Google Play.");
                                showPaymentFailedSheet();
                                break;
                            case 6: // ERROR
                                logPurchaseStatus("Error", null, null, "BillingSetup - ERROR = " + billingResult.getResponseCode() + " Reason: Fatal error during the API action.");
                                showPaymentFailedSheet();
                                break;
                            case 7: // ITEM_ALREADY_OWNED
                                logPurchaseStatus("Error", null, null, "BillingSetup - ITEM_ALREADY_OWNED = " + billingResult.getResponseCode() + " Reason: Failure to purchase since item is already owned.");
                                break;
                            case 8: // ITEM_NOT_OWNED
                                logPurchaseStatus("Error", null, null, "BillingSetup - ITEM_NOT_OWNED = " + billingResult.getResponseCode() + " Reason: Failure to consume since item is not owned.");
                                showPaymentFailedSheet();
                                break;
                            case -3: // SERVICE_TIMEOUT
                                logPurchaseStatus("Error", null, null, "BillingSetup - SERVICE_TIMEOUT = " + billingResult.getResponseCode() + " Reason: The request has reached the maximum timeout before Google Play responds.");
                                showPaymentFailedSheet();
                                break;
                            default:
                                logPurchaseStatus("Error", null, null, "BillingSetup - Purchase Error");
                                showPaymentFailedSheet();
                                break;
                        }
                    }

                    @Override
                    public final void onBillingServiceDisconnected() {
                        // this is the anonymous listener, so the reconnect reuses the same setup
                        // handling and reruns the product query on success.
                        billingClient.startConnection(this);
                    }
                });
            } else {
                DialogHelper.showToast(this, getString(R.string.missing_play_services));
                finish();
            }
        } else {
            DialogHelper.showMessage(this, getString(R.string.connect_to_internet), true, view -> startBillingSetup());
        }
    }

    /**
     * Null purchases are ignored. PURCHASED (1) is acknowledged first if needed, and
     * handlePurchase runs only after an OK acknowledgement; an already acknowledged purchase goes
     * straight through. PENDING (2) just hides the loader to wait for a later update, and other
     * states do nothing.
     */
    public final void processPurchase(Purchase purchase) {
        if (Objects.nonNull(purchase)) {
            switch (purchase.getPurchaseState()) {
                case 1: // PURCHASED
                    if (!purchase.isAcknowledged()) {
                        com.android.billingclient.api.AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder =
                            new com.android.billingclient.api.AcknowledgePurchaseParams.Builder();
                        acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                        billingClient.acknowledgePurchase(acknowledgePurchaseParamsBuilder.build(), result -> { if (result.getResponseCode() == 0) handlePurchase(purchase); });
                    } else {
                        handlePurchase(purchase);
                    }
                    break;
                case 2: // PENDING
                    hideLoader();
                    break;
            }
        }
    }

    /**
     * Reverses showLoader so the buy button can be tapped again.
     */
    public final void hideLoader() {
        binding.progressBar.setVisibility(View.GONE);
        binding.btnBuy.setEnabled(true);
        binding.btnBuy.setClickable(true);
    }

    /**
     * Maps a status to its event name: "VerifiedSuccess" becomes PaymentVerifiedSuccess and
     * "Success" becomes PurchasedSuccess. Anything else, such as "Cancelled", becomes
     * PurchasedError, with the product and order ids dropped and only the message kept.
     */
    public final void logPurchaseStatus(String status, String productID, String orderId, String message) {
        if (status.equals("VerifiedSuccess")) {
            trackEvent("PaymentVerifiedSuccess", status, productID, orderId, message);
        } else if (status.equals("Success")) {
            trackEvent("PurchasedSuccess", status, productID, orderId, message);
        } else {
            trackEvent("PurchasedError", status, null, null, message);
        }
    }

    /**
     * Logs verification and marks the user premium. For guests, the purchase is serialised with
     * Gson and saved before the guest signup screen opens; logged-in users return to the pro
     * screen. The activity finishes in both cases.
     */
    public final void verifyPurchase(Purchase purchase) {
        logPurchaseStatus("VerifiedSuccess", purchase.getProducts().get(0), purchase.getOrderId(), null);

        AnalyticsUtils.setPremium(true);

        if (!UserManager.getInstance().isLoggedIn()) {
            AnalyticsUtils.savePurchaseJson(new Gson().toJson(purchase));
            startActivity(new Intent(this, GuestSignupActivity.class));
        } else {
            openProWithOffer("LifetimeOfferScreen", null, "Offer", null);
        }

        finish();
    }

    /**
     * Left empty; all setup is done in initViews.
     */
    @Override
    public final void initData() {}
}
