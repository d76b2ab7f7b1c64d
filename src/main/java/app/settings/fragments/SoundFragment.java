/*
 * A single sound switch stored under the is.sound.enabled preference. setupViews shows the saved
 * value, which defaults to on, and onCheckedChanged writes each later change back through
 * SettingsStore.
 */
package app.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.SoundBinding;

import base.BaseFragment;

import settings.SettingsStore;

import util.AppUtils;

public class SoundFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener
{
    public SoundBinding binding;

    public SoundFragment()
    {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_sound, container, false);
        return binding.getRoot();
    }

    @Override
    public final void setupViews()
    {
        // setChecked runs before the listener is attached, so restoring the saved state does not
        // trigger a write; only later changes do.
        binding.soundSwitch.setChecked(AppUtils.getPreferences()
                .getBoolean("is.sound.enabled", true));
        binding.soundSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public final void onResumeData()
    {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        // The reference check stops any other button from writing this key.
        if (buttonView == binding.soundSwitch)
        {
            SettingsStore.putBoolean("is.sound.enabled", isChecked);
        }
    }
}
