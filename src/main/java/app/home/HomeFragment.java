/*
 * Builds the home screen: a banner pager that grows and fades in, a pro-upgrade block styled
 * either from the current offer or from app resources, and a list of course groups. setupViews
 * wires the views, shows a shimmer placeholder, then reads the languages held by the shared
 * HomeViewModel on a background thread. It either renders them with populateCourses or requests
 * them with fetchLanguages. fetchLanguages hands the network result to LanguageCallback, which
 * calls back into hideLoading and populateCourses, and pull-to-refresh runs the same request in
 * silent mode. populateCourses rebuilds contentLayout on each call and may then open a
 * phone-number bottom sheet on MainActivity.
 */
package app.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torlania.java.PhApplication;
import com.torlania.java.models.home.ModelBanner;
import com.torlania.java.models.language.ModelLanguage;
import com.torlania.java.models.language.ModelLanguageData;
import com.torlania.java.models.response.billing.ExtraProData;
import com.torlania.java.modules.home.MainActivity;
import com.torlania.java.modules.home.SearchCourseActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.hbb20.CountryCodePicker;

import adapter.LanguageAdapter;
import app.binding.FragmentHomeBinding;
import base.BaseFragment;
import com.bumptech.glide.Glide;
import app.signin.UserManager;
import target.CustomDrawableTarget;
import utils.AnalyticsUtils;
import utils.DialogHelper;
import utils.GradientUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HomeFragment extends BaseFragment {

    public static final int DEFAULT_INDEX = 0;
    public BannerAdapter bannerAdapter;
    public FragmentHomeBinding binding;
    /**
     * Obtained from the host activity's ViewModelProvider in setupViews, so it belongs to the
     * activity rather than this fragment and keeps its languages map while the activity lives.
     */
    public HomeViewModel viewModel;
    /**
     * Snapshot of viewModel.languages taken on the background thread in setupViews; each key
     * becomes a group header in populateCourses.
     */
    public Map<String, ModelLanguageData> languages;
    /**
     * Singleton offer data read at the start of setupViews; when its offer is present and offers
     * are enabled, it drives the offer styling, the second banner slide and the offer card.
     */
    public ExtraProData extraProData;

    /**
     * The search button opens course search. The pro button opens the pro screen with the offer's
     * promo code when offers are enabled and an offer exists, and opens the plain pro screen
     * otherwise.
     */
    @Override
    public void onClick(@NonNull View view) {
        super.onClick(view);
        if (view == binding.searchButton) {
            startActivity(new Intent(activity, SearchCourseActivity.class));
        } else if (view == binding.proButton) {
            if (AnalyticsUtils.isOfferEnabled() && extraProData.getOffer() != null) {
                activity.openProWithOffer("ProIllustrationHome", null, "Offer", extraProData.getOffer().getPromocode());
            } else {
                activity.openPro("ProIllustrationHome", null);
            }
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned root is attached to the container by the
        // fragment machinery, not here.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        return binding.getRoot();
    }

    @Override
    public void setupViews() {
        extraProData = ExtraProData.getInstance();
        List<ModelBanner> dataBanner = new ArrayList<>();


        // The first banner, of type 1, is always present. A second, empty banner of type 2 is
        // added only for non-pro users when an offer with a home slider exists.
        dataBanner.add(new ModelBanner(getString(R.string.home_banner_title),
                R.drawable.ic_home_banner, R.drawable.ic_home_banner_bg, 1));

        if (!AnalyticsUtils.isPro() && AnalyticsUtils.isOfferEnabled() && extraProData.getOffer() != null && extraProData.getOffer().getHome() != null && extraProData.getOffer().getHome().getSlider() != null) {
            dataBanner.add(new ModelBanner("", 0, 0, 2));
        }
        bannerAdapter = new BannerAdapter(dataBanner, item -> {
        });

        binding.bannerPager.setAdapter(bannerAdapter);
        bannerAdapter.startAutoScroll(binding.bannerPager, 4000);
        // The page-change listener receives this fragment so it can reach the fragment's views.
        binding.bannerPager.addOnPageChangeListener(new BannerPageChangeListener(this));
        binding.bannerView.setVisibility(View.VISIBLE);


        // Measuring with UNSPECIFIED specs yields the banner's natural height, which is the end
        // value of the resize animation; the size 0 is ignored in this mode.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        binding.bannerView.measure(widthMeasureSpec, heightMeasureSpec);
        ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(binding.bannerView, "alpha", 0f, 1f).setDuration(800);

        // The height runs from 0 to the measured height over 800 ms while fadeAnim runs alpha from
        // 0 to 1 over the same 800 ms, because both are played together below.
        ValueAnimator resizeAnimator = ValueAnimator.ofInt(0, binding.bannerView.getMeasuredHeight()).setDuration(800);
        resizeAnimator.addUpdateListener(valueAnimator -> {
            binding.bannerView.getLayoutParams().height = (int) valueAnimator.getAnimatedValue();
            binding.bannerView.requestLayout();
        });
        resizeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the fixed pixel height is replaced by WRAP_CONTENT, so later content
                // changes can still resize the banner.
                binding.bannerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                binding.bannerView.requestLayout();
            }
        });


        AnimatorSet set = new AnimatorSet();
        set.playTogether(resizeAnimator, fadeAnim);
        set.start();

        // Offer styling. The offer's colour strings must be in a format Color.parseColor accepts,
        // such as "#RRGGBB", because parseColor throws IllegalArgumentException otherwise.
        if (AnalyticsUtils.isOfferEnabled() && extraProData.getOffer() != null) {
            binding.bottomIllustrationLayout.setBackground(GradientUtils.createGradient(extraProData.getOffer().getHome().getBottomIllustration().getBottomColor(), extraProData.getOffer().getHome().getBottomIllustration().getTopColor()));
            binding.bottomLayout.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.transparent));
            binding.proButton.setText(extraProData.getOffer().getHome().getBottomIllustration().getButtonText());
            binding.proButton.setTextColor(Color.parseColor(extraProData.getOffer().getHome().getBottomIllustration().getButtonTextColor()));
            // The button background is swapped only when the remote image is ready; clearing the
            // load leaves the current background in place.
            Glide.with(activity).load(extraProData.getOffer().getHome().getBottomIllustration().getButtonImage()).into(new CustomDrawableTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable errorDrawable) {

                }

                @Override
                public void onResourceReady(@NonNull Drawable resource) {
                    binding.proButton.setBackground(resource);
                }
            });

            binding.bgImage.setVisibility(View.VISIBLE);
            binding.bottomIllustrationLayout.setVisibility(View.VISIBLE);
            binding.noOfferImage.setVisibility(View.GONE);

            // Memory and disk caching are both skipped, so this image is downloaded again on every
            // setupViews.
            Glide.with(activity).load(extraProData.getOffer().getHome().getBottomIllustration().getBgImgUrl()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(binding.bgImage);

            binding.titleText.setText(extraProData.getOffer().getHome().getBottomIllustration().getTitle());
            binding.subtitleText.setText(extraProData.getOffer().getHome().getBottomIllustration().getSubtitle());

            binding.titleText.setTextColor(Color.parseColor(extraProData.getOffer().getHome().getBottomIllustration().getTextColor()));
            binding.subtitleText.setTextColor(Color.parseColor(extraProData.getOffer().getHome().getBottomIllustration().getTextColor()));

        } else {
            // Default styling from resources; the button reads "take a free trial" only when a
            // free trial is available.
            binding.bottomLayout.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorBlueLightest));
            if (!AnalyticsUtils.isFreeTrialAvailable())
                binding.proButton.setText(getString(R.string._get_pro));
            else
                binding.proButton.setText(getString(R.string.take_a_free_trial));
            binding.proButton.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
            binding.proButton.setBackgroundResource(R.drawable.drawable_gradient_blue_rounded_selector);

            binding.bgImage.setVisibility(View.GONE);
            binding.bottomIllustrationLayout.setVisibility(View.GONE);
            binding.noOfferImage.setVisibility(View.VISIBLE);

            binding.titleText.setText(getString(R.string.unlimited_access_home));
            binding.subtitleText.setText(getString(R.string.get_verified_certificates));
            binding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.black));
            binding.subtitleText.setTextColor(ContextCompat.getColor(activity, R.color.colorGrayBlue));

        }

        // The search button is hidden, but its listener is still set so onClick handles it if it
        // is shown.
        binding.searchButton.setVisibility(View.GONE);

        binding.searchButton.setOnClickListener(this);


        // The bottom pro block is hidden only for users who are both pro and logged in; a pro user
        // who is logged out still sees it and can tap it.
        if (!(AnalyticsUtils.isPro() && UserManager.getInstance().isLoggedIn())) {
            binding.proButton.setOnClickListener(this);
        } else {
            binding.bottomLayout.setVisibility(View.GONE);
        }

        showShimmer();

        viewModel = new ViewModelProvider(activity).get(HomeViewModel.class);
        // The languages map is read off the main thread and the result is posted back with
        // runOnUiThread because populateCourses and fetchLanguages touch views. A non-empty cached
        // map is drawn without a network call, while a null or empty map starts a full fetch.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> {
            languages = viewModel.languages;

            activity.runOnUiThread(() -> {
                if (languages != null && !languages.isEmpty()) {
                    populateCourses(languages);
                } else {
                    fetchLanguages(false);
                }
            });
        });


        binding.swipeRefresh.setColorSchemeResources(R.color.color02, R.color.color41, R.color.color01, R.color.color42);
        binding.swipeRefresh.setSwipeableChildren(R.id.scrollView);
        // Pull-to-refresh fetches silently, so the current list stays on screen until
        // LanguageCallback decides whether to offer an update.
        binding.swipeRefresh.setOnRefreshListener(() -> fetchLanguages(true));
    }

    /**
     * Undoes showShimmer: it stops the refresh spinner and the shimmer and swaps the placeholder
     * for the real content.
     */
    public void hideLoading() {
        binding.swipeRefresh.setRefreshing(false);
        binding.shimmerLayout.stopShimmer();
        binding.shimmerLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * When silentRefresh is true, nothing visible changes before the response arrives. Offline,
     * the spinner stops and a message offers to retry.
     */
    public void fetchLanguages(boolean silentRefresh) {
        // The request asks for bundle 33 with the app's bundle name. Its result goes to a
        // LanguageCallback that holds this fragment and the silent flag.
        if (DialogHelper.isNetworkAvailable(activity)) {
            if (!silentRefresh) {
                showShimmer();
            }
            PhApplication.instance
                    .getApiRepository()
                    .fetchLanguageBundleById(
                            33, getString(R.string.bundleName))
                    .enqueue(new LanguageCallback(this, silentRefresh));
        } else {
            binding.swipeRefresh.setRefreshing(false);
            // The snackbar's retry action always runs a non-silent fetch, so the placeholder shows
            // again while it loads.
            DialogHelper.showSnackbar(activity.findViewById(android.R.id.content), getString(R.string.err_no_internet), true, null, () -> fetchLanguages(false), null, false);
        }
    }


    /**
     * Each map entry adds a header with its key followed by a vertical list of that entry's
     * courses. For keys containing "advanced", an offer card is placed before the header. For
     * example, {"Beginner", "Advanced Python"} for a non-pro user with an offer gives: Beginner
     * header, list, offer image, Advanced Python header, list. A null map skips the rebuild but
     * still runs the relayout and the phone-number check.
     */
    public void populateCourses(Map<String, ModelLanguageData> languages) {
        if (languages != null) {
            // Clearing first makes repeated calls, such as a Sync from a refresh, replace the
            // groups instead of appending them.
            if (binding.contentLayout.getChildCount() > 0) {
                binding.contentLayout.removeAllViews();
            }
            for (Map.Entry<String, ModelLanguageData> stringModelLanguageEntry : languages.entrySet()) {
                String key = stringModelLanguageEntry.getKey();
                ModelLanguageData value = stringModelLanguageEntry.getValue();

                View view = LayoutInflater.from(activity).
                        inflate(R.layout.layout_list_header, binding.contentLayout, false);
                TextView textView = view.findViewById(R.id.tvTitle);
                textView.setText(key);

                RecyclerView recyclerView = new RecyclerView(activity);
                // With nested scrolling off, the outer scroll view does the scrolling while each
                // list is laid out in full inside it.
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                recyclerView.setLayoutParams(layoutParams);
                // The group's courses are written through the repository inside a Realm
                // transaction. executeTransaction runs synchronously here before the adapter is
                // built.
                viewModel.languageRepository.getRealm().executeTransaction(realm ->
                        viewModel.languageRepository.updateCourses(realm, value.getCourses()));
                LanguageAdapter languageAdapter = new LanguageAdapter(
                        activity,
                        value.getCourses(),
                        false, "Home");
                recyclerView.setAdapter(languageAdapter);
                // The key match ignores case, so "Advanced" and "ADVANCED Kotlin" both get an
                // offer card, but only for non-pro users with offers enabled and an offer present.
                if (!AnalyticsUtils.isPro() && AnalyticsUtils.isOfferEnabled() && extraProData.getOffer() != null && key.toLowerCase().contains("advanced")) {
                    ImageView imageView = new ImageView(activity);
                    ViewGroup.MarginLayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // setMargins takes pixels, so the top gap is 30 px whatever the screen
                    // density.
                    layoutParams1.setMargins(0, 30, 0, 0);

                    imageView.setLayoutParams(layoutParams1);
                    binding.contentLayout.addView(imageView);
                    // The image request is skipped once the fragment is detached or the activity
                    // is finishing; the empty ImageView is still added.
                    if (isAdded()
                            && getActivity() != null
                            && !getActivity().isFinishing()) {
                        // A failed load shows the launcher icon instead. OfferCardImageListener
                        // receives the ImageView so it can act on load results.
                        Glide.with(activity)
                                .load(Uri.parse(extraProData.getOffer().getHome().getOfferCard().getImageUrl()))
                                .error(R.mipmap.ic_launcher)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .listener(new OfferCardImageListener(imageView))
                                .into(imageView);

                    }

                    imageView.setOnClickListener(view1 -> {
                        activity.openProWithOffer("HomeOffer", null, "Offer", extraProData.getOffer().getPromocode());
                    });
                }
                binding.contentLayout.addView(view);
                binding.contentLayout.addView(recyclerView);
            }
        }

        // Posting the requestLayout runs it after the views added above are queued, so the
        // container measures the new lists.
        binding.contentLayout.post(() -> binding.contentLayout.requestLayout());
        // The sheet appears only for logged-in users whose student flag is 1 and whose stored
        // preference says the mobile number is not verified. Because the preference defaults to
        // true, a missing key counts as verified and no sheet is shown.
        if (UserManager.getInstance().isLoggedIn()
                &&  UserManager.getInstance().getUser().getStudent() == 1
                && !AnalyticsUtils.getPreferences().getBoolean("student.mobile.isVerified", true)) {
            MainActivity activity = (MainActivity) this.activity;
            // Any sheet already open is dismissed before the activity's shared bottomSheetDialog
            // field is replaced.
            activity.dismissBottomSheet();
            View sheetView = activity.getLayoutInflater().inflate(R.layout.bs_add_phone_number, null);
            if (sheetView != null) {
                // The sheet is not cancelable, so back presses and outside taps do not close it.
                activity.bottomSheetDialog = new BottomSheetDialog(activity, R.style.StyleBottomSheetDialog);
                activity.bottomSheetDialog.setCancelable(false);
                activity.bottomSheetDialog.setContentView(sheetView);
                // sheetView only has a parent after setContentView, so this call must follow it.
                BottomSheetBehavior.from((View) sheetView.getParent())
                        .setPeekHeight(activity.getResources().getDimensionPixelSize(R.dimen.dimen_460));
                CountryCodePicker ccp = sheetView.findViewById(R.id.ccp);
                EditText etPhoneNumber = sheetView.findViewById(R.id.etPhoneNumber);
                Button btnNext = sheetView.findViewById(R.id.btnNext);
                ProgressBar progress = sheetView.findViewById(R.id.progress);
                // Registering the field lets the picker read the typed number together with the
                // selected country code.
                ccp.registerCarrierNumberEditText(etPhoneNumber);
                btnNext.setOnClickListener(new PhoneNumberSubmitListener(sheetView, progress, activity, ccp));
                activity.bottomSheetDialog.setOnShowListener(dialog -> {
                });
                if (!activity.bottomSheetDialog.isShowing()) {
                    activity.bottomSheetDialog.show();
                }
            }
        }
    }


    /**
     * Shows two blank ModelLanguage rows through a LanguageAdapter in placeholder mode and hides
     * the real content until hideLoading is called.
     */
    public void showShimmer() {
        binding.shimmerRecycler.setNestedScrollingEnabled(false);
        // The divider is added on the first call only, so repeated calls do not stack it.
        if (binding.shimmerRecycler.getItemDecorationCount() == 0)
            binding.shimmerRecycler.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        binding.shimmerRecycler.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        ArrayList<ModelLanguage> modelLanguageArrayList = new ArrayList<>();
        for (int i = 0; i < 2; i++)
            modelLanguageArrayList.add(new ModelLanguage());
        binding.shimmerRecycler.setAdapter(new LanguageAdapter(activity, modelLanguageArrayList, true, "Home"));
        binding.shimmerLayout.startShimmer();
        binding.shimmerLayout.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
    }

}
