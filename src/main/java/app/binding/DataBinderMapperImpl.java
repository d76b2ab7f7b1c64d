/*
 * Returns a new binding for a layout id by testing the id against each known layout in turn and
 * constructing the matching class with the view and component; an id with no branch gives null.
 * Every branch passes the view first and the component second, the order the binding constructors
 * take, and the class name need not echo the layout name.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import binding.ActivityProBenefitsBinding;
import binding.ActivityProMemberBinding;
import binding.ActivityProV2Binding;
import binding.FragmentProBannerBinding;
import databinding.ActivityLifetimeOfferBinding;

/**
 * The layout-to-binding map that data binding generates at build time: every binding layout of
 * the app and the binding class that maps it.
 */
public final class DataBinderMapperImpl {
    /**
     * Private so the class is never instantiated; callers use the static lookup.
     */
    private DataBinderMapperImpl() {
    }

    /**
     * The view must be the root inflated from layoutId, since the chosen constructor casts views
     * it finds in that tree to fixed types.
     */
    public static ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Ids are distinct resource values, so at most one branch matches and order only sets the
        // cost: an unknown id is compared 35 times before null.
        if (layoutId == R.layout.activity_benefits_banner_detail) {
            return new ButtonsToolbarBinding(view, bindingComponent);
        } else if (layoutId == R.layout.certificate_list) {
            return new CertificateListBinding(view, bindingComponent);
        } else if (layoutId == R.layout.layout_certi_desc) {
            return new CertiDescBinding(view, bindingComponent);
        } else if (layoutId == R.layout.claim_reward) {
            return new ClaimRewardBinding(view, bindingComponent);
        } else if (layoutId == R.layout.code_view) {
            return new CodeViewBinding(view, bindingComponent);
        } else if (layoutId == R.layout.course_next) {
            return new CourseNextBinding(view, bindingComponent);
        } else if (layoutId == R.layout.discount_timer) {
            return new DiscountTimerBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_in_app_promotion) {
            // The in-app promotion layout is built by GraphicItemBinding, not a class named after
            // the layout.
            return new GraphicItemBinding(view, bindingComponent);
        } else if (layoutId == R.layout.loading_dialog) {
            return new LoadingDialogBinding(view, bindingComponent);
        } else if (layoutId == R.layout.login_header) {
            return new LoginHeaderBinding(view, bindingComponent);
        } else if (layoutId == R.layout.onboarding) {
            return new OnboardingBinding(view, bindingComponent);
        } else if (layoutId == R.layout.onboarding_pager) {
            return new OnboardingPagerBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_profile_v2) {
            // For R.layout.activity_profile_v2, the 12 earlier tests fail and this one returns a
            // ProfileBinding over the view.
            return new ProfileBinding(view, bindingComponent);
        } else if (layoutId == R.layout.bs_recover_password) {
            // bs_recover_password is built by ResetPasswordBinding.
            return new ResetPasswordBinding(view, bindingComponent);
        } else if (layoutId == R.layout.shimmer_logo) {
            return new ShimmerLogoBinding(view, bindingComponent);
        } else if (layoutId == R.layout.toolbar) {
            return new ToolbarBinding(view, bindingComponent);
        } else if (layoutId == R.layout.unlock_card) {
            return new UnlockCardBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_full_screen_video) {
            // The full screen video layout maps to VideoBinding.
            return new VideoBinding(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_sound) {
            return new SoundBinding(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_notification) {
            return new NotificationBinding(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_privacy_terms) {
            return new PrivacyTermsBinding(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_programming_hub_beta) {
            return new ProgrammingHubBetaBinding(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_logout) {
            return new LogoutBinding(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_home) {
            return new FragmentHomeBinding(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_login) {
            return new LoginBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_need_help) {
            return new ActivityNeedHelpBinding(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_certificate_download) {
            // Qualified with its package, databinding, because the class is not imported, unlike
            // ActivityLifetimeOfferBinding from the same package.
            return new databinding.FragmentCertificateDownloadBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_pro_v2) {
            return new ActivityProV2Binding(view, bindingComponent);
        } else if (layoutId == R.layout.fragment_pro_banner) {
            return new FragmentProBannerBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_pro_benefits) {
            return new ActivityProBenefitsBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_pro_member) {
            return new ActivityProMemberBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_lifetime_intro) {
            // activity_lifetime_intro and activity_lifetime_offer map to classes in different
            // packages, app.binding and databinding.
            return new ActivityLifetimeIntroBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_lifetime_offer) {
            return new ActivityLifetimeOfferBinding(view, bindingComponent);
        } else if (layoutId == R.layout.row_item_onetime_offer) {
            return new ItemOnetimeOfferBinding(view, bindingComponent);
        } else if (layoutId == R.layout.activity_pro_offer1) {
            return new ActivityProOffer1Binding(view, bindingComponent);
        }
        // Null, not an exception, for an unmatched id, so callers must check the result before
        // use.
        return null;
    }
}
