/*
 * Settings screen with two rows that open the privacy policy and the terms of service. setupViews
 * registers the fragment as the binding's click listener. onClick maps the clicked view id to a
 * url string resource and opens that url in a Custom Tab through CustomTabsHelper, passing it a
 * ViewIntentFallback.
 */
package app.settings.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.PrivacyTermsBinding;

import base.BaseFragment;

import browser.CustomTabsHelper;

import browser.ViewIntentFallback;

public class PrivacyTermsFragment extends BaseFragment
{
    public PrivacyTermsBinding binding;

    public PrivacyTermsFragment()
    {
    }

    @Override
    public final void onClick(View view) {
        // The base handler runs first on every click; ids other than rlPrivacy and rlTerms do
        // nothing further here.
        super.onClick(view);
        final int id = view.getId();
        if (id == R.id.rlPrivacy) {
            String privacyURL = getString(R.string.url_privacy);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            // activity comes from BaseFragment and is the context that opens the tab.
            CustomTabsHelper.openCustomTab(activity, customTabsIntent, Uri.parse(privacyURL), new ViewIntentFallback());
        } else if (id == R.id.rlTerms) {
            String termsURL = getString(R.string.url_terms);
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
            CustomTabsHelper.openCustomTab(activity, customTabsIntent, Uri.parse(termsURL), new ViewIntentFallback());
        }
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_terms, container, false);
        return binding.getRoot();
    }

    @Override
    public final void setupViews()
    {
        binding.setClickListener(this);
    }

    @Override
    public final void onResumeData()
    {
    }
}
