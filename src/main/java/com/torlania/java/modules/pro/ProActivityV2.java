/*
 * Routes a user to the right pro or offer screen and runs the plans screen, which shows a FAQ list
 * and a header animation. createIntent picks the target activity from the pro status, the
 * lifetime-offer setting and the source, fills in the extras, and logs an analytics event through
 * trackProScreen. setupContent reads those extras into a new ProViewModel, inflates the layout,
 * places ProPlansFragment, sizes the root to the visible frame, and sets up a blur overlay that
 * hideProgress then turns off. Between onStart and onStop the activity is on the default EventBus,
 * so onNavEvent can start the header animation once. exitScreen chooses between a one-time
 * discount screen, returning to MainActivity, or just finishing.
 */
package com.torlania.java.modules.pro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseActivity;

import binding.ActivityProV2Binding;

import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;

import offers.ExitDialogListener;
import offers.FaqAdapter;
import offers.ProPlansFragment;
import offers.ProViewModel;

import com.torlania.java.PhApplication;
import com.torlania.java.models.pro.ModelFaq;
import com.torlania.java.models.response.billing.ExtraProData;
import com.torlania.java.modules.discount.SpecialTriggerDiscountActivity;
import com.torlania.java.modules.home.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.AnalyticsUtils;
import utils.DialogHelper;

public class ProActivityV2 extends BaseActivity implements ProBannerFragment.BannerListener {

    public static final int DEFAULT_INDEX = 0;
    public ActivityProV2Binding binding;
    public ProViewModel viewModel;
    /**
     * Guards onNavEvent so the header animation starts at most once for each activity instance.
     * Nothing shown here resets it.
     */
    public boolean animationStarted = false;

    /**
     * Pro users get ProMemberActivity with no extras. Other users get a lifetime screen only when
     * lifetime is enabled, proType equals "Offer" in any case, and source is non-empty and not
     * "LifetimeOfferScreen". Everyone else gets ProActivityV2. Example: lifetime on, proType
     * "offer", source "Home", flag unset gives LifetimeIntroActivity. proType is dereferenced only
     * when lifetime is enabled, because && short-circuits.
     */
    public static Intent createIntent(Context context, String source, String language, String proType) {
        Intent intent;

        if (AnalyticsUtils.isPro()) { //if pro then directly move to pro member screen
            intent = new Intent(context, ProMemberActivity.class);
            // Pro users are always logged with lifeTime false, whatever the offer setting.
            trackProScreen(source, language, proType, false);
        } else {
            // The getter can return a null Boolean, and null counts as disabled before
            // DialogHelper decides.
            boolean enabled = ExtraProData.getInstance().getIsLifetimeOfferEnabled() != null && ExtraProData.getInstance().getIsLifetimeOfferEnabled();
            // The extra carries "Yes" or "No" as a string, while the analytics event below carries
            // the same decision as a boolean.
            String isLifetime = (DialogHelper.isLifetimeEnabled(enabled)) ? "Yes" : "No";
            //if lifetime enabled
            if (DialogHelper.isLifetimeEnabled(enabled) && proType.equalsIgnoreCase("Offer") && !TextUtils.isEmpty(source) && !source.equalsIgnoreCase("LifetimeOfferScreen")) {
                //first show lifetime intro activity then lifetime offer activity
                if (AnalyticsUtils.getPreferences().getBoolean("is.lifetime.offer.first.time", true)) {
                    // getBoolean defaults to true when the key is absent, so a user with no stored
                    // value lands on the intro screen.
                    intent = new Intent(context, LifetimeIntroActivity.class);
                } else {
                    intent = new Intent(context, LifetimeOfferActivity.class);
                }
                intent.putExtra("source", source);
                intent.putExtra("type", proType);
                intent.putExtra("LifeTime", isLifetime);
                // language is added only when non-null, so setupContent's hasExtra check leaves
                // the view model default in place.
                if (language != null) {
                    intent.putExtra("language", language);
                }
                trackProScreen(source, language, proType, DialogHelper.isLifetimeEnabled(enabled));
            } else {
                intent = new Intent(context, ProActivityV2.class);
                intent.putExtra("source", source);
                intent.putExtra("type", proType);
                intent.putExtra("LifeTime", isLifetime);
                if (language != null) {
                    intent.putExtra("language", language);
                }
                trackProScreen(source, language, proType, DialogHelper.isLifetimeEnabled(enabled));
            }
        }
        return intent;
    }

    /**
     * Builds the event properties. Language is left out when null, and LifeTime is stored as a
     * boolean. PhApplication.instance must already be set when this runs.
     */
    public static void trackProScreen(String source, String language, String proType, boolean lifeTime) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("Source", source);
        if (language != null) {
            properties.put("Language", language);
        }
        properties.put("Type", proType);
        properties.put("LifeTime", lifeTime);
        PhApplication.instance.analytics.logEvent("appDevFlavorProScreen", properties);
    }

    @Override
    public final void setupContent() {
        viewModel = new ProViewModel();
        if (getIntent().hasExtra("language")) {
            viewModel.language = getIntent().getStringExtra("language");
        }
        {
            // source is assigned even when the extra is missing, in which case it becomes null.
            viewModel.source = getIntent().getStringExtra("source");
            // The type and code extras are read but not kept
            getIntent().getStringExtra("type");
            getIntent().getStringExtra("type");
        }
        if (getIntent().hasExtra("code")) {
            getIntent().getStringExtra("code");
        }
        // The layout must be inflated first so that fragmentProContainer exists when the fragment
        // is placed into it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pro_v2);
        replaceFragment(R.id.fragmentProContainer, new ProPlansFragment());
        ViewGroup.LayoutParams params = binding.root.getLayoutParams();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        Rect rectangle = new Rect();
        Window window = getWindow();
        window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
        // Example: a visible frame of 2000 px with a 63 px status bar gives a root height of 1937.
        // If the system dimen is not found, getIdentifier returns 0 and the full frame height is
        // used.
        int statusBarHeight = 0;
        int frameHeight = rectangle.height();
        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int calculatedHeight = frameHeight - statusBarHeight;
        params.height = calculatedHeight;
        // The blur samples the window's content view, draws over the decor background, and uses
        // RenderScriptBlur at radius 5. hideProgress then leaves it disabled and gone.
        BlurViewFacade blurBuilder = binding.blurView.setupWith(getWindow().getDecorView().findViewById(android.R.id.content));
        blurBuilder.setFrameClearDrawable(getWindow().getDecorView().getBackground());
        blurBuilder.setBlurAlgorithm(new RenderScriptBlur(this));
        blurBuilder.setBlurRadius(5f);
        hideProgress();
        // The animation is loaded but paused, and only onNavEvent plays it.
        binding.animationView.setAnimation(R.raw.wine_glass);
        binding.loader.setVisibility(View.GONE);
        binding.animationView.pauseAnimation();
        binding.animationView.setLayerType(View.LAYER_TYPE_NONE, null);

        List<ModelFaq> faqs = new ArrayList<>();
        {
            faqs.add(new ModelFaq(
                    "Already a Pro user?",
                    "If you are already a Pro user and still seeing the purchase screen, please send us the purchase receipt at help@learnsupport.example, we will help you out."
            ));
            faqs.add(new ModelFaq(
                    "Why is the pro version not free?",
                    "To provide you with the best content from experts and to sustain ourselves we seek your support through a small subscription. But, we are continuously trying to make as many courses free for you as possible."
            ));
            faqs.add(new ModelFaq(
                    "I am not able to pay on play store",
                    "This issue is related to Playstore purchase, Please get in touch with us at help@learnsupport.example and we will help you out."
            ));
            faqs.add(new ModelFaq(
                    "What happens to my premium subscription if I change or format my phone?",
                    "Ensure that you are signed in the Playstore using the same google account used at the time of purchase. If you need any help feel free to contact us at help@learnsupport.example."
            ));
        }
        // The click callback is empty, so FAQ rows trigger no action here.
        binding.faqList.setAdapter(new FaqAdapter(this, faqs, (position, object) -> {
        }));
    }

    @Override
    public final void onBannerAction() {
    }

    public final void exitScreen() {
        // The discount path runs only when "discount.trigger" is false and "proscreen.visit" is
        // exactly 5. A count of 4 or 6 takes the normal path. setDiscountTriggered is called
        // before the discount screen starts.
        if (!AnalyticsUtils.getPreferences().getBoolean("discount.trigger", false) && (AnalyticsUtils.getPreferences().getInt("proscreen.visit", 0) == 5)) {
            finish();
            Context context = getBaseContext();
            AnalyticsUtils.setDiscountTriggered(true);
            Intent intent = new Intent(context, SpecialTriggerDiscountActivity.class);
            // The start goes through the base context rather than this activity, which requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // When the screen was opened with an intent action or is the task's only activity,
            // MainActivity is started so that finishing doesn't leave the app.
            if (getIntent().getAction() != null || isTaskRoot()) {
                startActivity(new Intent(this, MainActivity.class));
            }
            finish();
        }
    }

    @Override
    public final void onBackPressed() {
        ExitDialogListener listener = new ExitDialogListener(this);
        new AlertDialog.Builder(this)
                .setMessage(R.string.proscreen_exit_dialog)
                .setPositiveButton(R.string.go_back, listener)
                .setNegativeButton(R.string.pro_exit, listener);
        // Every back press ends in exitScreen.
        exitScreen();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registration is paired with unregister in onStop, so Bundle events reach onNavEvent only
        // while the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onNavEvent(Bundle bundle) {
        int type = bundle.getInt("type");
        if (type == 501 && !animationStarted) {
            animationStarted = true;
            binding.header.setVisibility(View.VISIBLE);
            binding.header.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.transparent));
            binding.title.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorWhite));
            // Posting to the header defers playback until after the visibility change is queued on
            // the main thread.
            binding.header.post(() -> binding.animationView.playAnimation());
        }
    }

    @Override
    public final void onRefresh() {
    }

    /**
     * Disables blur computation and removes the overlay from layout.
     */
    public final void hideProgress() {
        binding.blurView.setBlurEnabled(false);
        binding.blurView.setVisibility(View.GONE);
    }
}
