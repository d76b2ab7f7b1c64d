/*
 * Four notification switches, each backed by a boolean preference. setupViews reads each key from
 * AppUtils.getPreferences(), and onCheckedChanged writes the new state back through SettingsStore
 * under the same key. The fragment is the only listener for all four switches and tells them apart
 * by comparing buttonView with the binding's views. A switch shows its saved state only if the key
 * is spelled the same on the read side and the write side.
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

import app.binding.NotificationBinding;

import base.BaseFragment;

import settings.SettingsStore;

import util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationFragment extends BaseFragment implements CompoundButton.OnCheckedChangeListener
{
    public NotificationBinding binding;

    public NotificationFragment()
    {
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification, container, false);
        return binding.getRoot();
    }

    @Override
    public final void setupViews()
    {
        // The listener is attached before setChecked, so restoring a value that differs from the
        // switch's current state fires onCheckedChanged and writes the same value back to
        // SettingsStore.
        binding.notificationSwitch.setOnCheckedChangeListener(this);
        // A missing key counts as enabled, so on a fresh install every switch shows as on.
        binding.notificationSwitch.setChecked(AppUtils.getPreferences().getBoolean("is.notification.enabled", true));
        binding.updateSwitch.setOnCheckedChangeListener(this);
        binding.updateSwitch.setChecked(AppUtils.getPreferences().getBoolean("is.notification.update.enabled", true));

        binding.newCourseSwitch.setOnCheckedChangeListener(this);
        binding.newCourseSwitch.setChecked(AppUtils.getPreferences().getBoolean("newCourseNoti", true));

        binding.retentionSwitch.setOnCheckedChangeListener(this);
        binding.retentionSwitch.setChecked(AppUtils.getPreferences().getBoolean("retention", true));

    }

    @Override
    public final void onResumeData()
    {
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        JSONObject obj = new JSONObject();
        try
        {
            obj.put("status", isChecked);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        // Matched by reference; a button that matches none of the four writes nothing.
        if (buttonView == binding.notificationSwitch)
        {
            SettingsStore.putBoolean("is.notification.enabled", isChecked);
        }
        else if (buttonView == binding.updateSwitch)
        {
            SettingsStore.putBoolean("is.notification.update.enabled", isChecked);
        }
        else if (buttonView == binding.newCourseSwitch)
        {
            SettingsStore.putBoolean("newCourseNoti", isChecked);
        }
        else if (buttonView == binding.retentionSwitch)
        {
            SettingsStore.putBoolean("retention", isChecked);
        }
    }
}
