/*
 * Confirms logout from settings. setupViews binds this fragment as the click listener and greets
 * the current user by name. onClick either posts an AppEvent with code 201 on the default EventBus
 * for subscribers to handle, or finishes the host activity when Cancel is pressed.
 */
package app.settings.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.binding.LogoutBinding;

import app.signin.UserManager;

import base.BaseFragment;

import events.AppEvent;

import org.greenrobot.eventbus.EventBus;

public class LogoutFragment extends BaseFragment
{
    public LogoutBinding binding;

    public LogoutFragment()
    {
    }

    @Override
    public final void onClick(View view) {
        super.onClick(view);
        // Buttons are matched by reference against the binding's views, so onCreateView must have
        // inflated binding before any click arrives.
        if (view == binding.logoutButton) {
            EventBus.getDefault().post(new AppEvent(null, 201));
        } else if (view == binding.cancelButton) {
            // getActivity() returns null once the fragment is detached, and then finish is
            // skipped.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_logout, container, false);
        return binding.getRoot();
    }

    @Override
    public final void setupViews()
    {
        binding.setClickListener(this);

        binding.messageText.setText(String.format("Bye! %s", UserManager.getInstance().getUser().getName()));
    }

    @Override
    public final void onResumeData()
    {
    }
}
