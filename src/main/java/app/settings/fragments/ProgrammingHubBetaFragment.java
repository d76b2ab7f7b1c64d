/*
 * Shows two beta sign-up links as a vertical list. setupViews builds BetaListItem entries from
 * string and drawable resources, each with a title, a description, an icon and a url, and hands
 * them to a BetaListAdapter. The adapter's rows open their url when tapped. The fragment passes
 * itself to the adapter as its BetaListListener.
 */
package app.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.ProgrammingHubBetaBinding;

import base.BaseFragment;

import java.util.ArrayList;

public class ProgrammingHubBetaFragment extends BaseFragment implements BetaListAdapter.BetaListListener
{
    public ProgrammingHubBetaBinding binding;

    public ProgrammingHubBetaFragment()
    {
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_programming_hub_beta, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onResumeData()
    {
    }

    @Override
    public final void setupViews()
    {
        // The adapter keeps this list object, so rows appear in the order they are added here: the
        // store beta entry first, then the community entry.
        ArrayList<BetaListItem> betaList = new ArrayList<>();
        betaList.add(new BetaListItem(getString(R.string.google_play_store_beta),
                getString(R.string.get_beta_app_access), R.drawable.ic_settings_play_store,
                getString(R.string.url_store_beta)));
        betaList.add(new BetaListItem(getString(R.string.facebook_beta_community),
                getString(R.string.join_facebook_community), R.drawable.ic_settings_fb,
                getString(R.string.url_fb_group)));

        // reverseLayout is false, so the first item sits at the top.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(new BetaListAdapter(betaList, this));
    }
}
