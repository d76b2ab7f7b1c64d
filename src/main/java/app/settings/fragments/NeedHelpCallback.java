package app.settings.fragments;

import android.view.View;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.BaseResponse;
import com.torlania.java.modules.settings.NeedHelpActivity;

import util.MessageUtils;

/**
 * Network callback for the help request; both outcomes restore the form before anything else so
 * the user can retry.
 */
public final class NeedHelpCallback implements hf.d_2<BaseResponse>
{
    public final NeedHelpActivity activity;

    public NeedHelpCallback(NeedHelpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void a(@NonNull hf.b_2<BaseResponse> call, @NonNull hf.z_2<BaseResponse> response)
    {
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.submitButton.setEnabled(true);
        activity.binding.messageInput.setEnabled(true);

        // Success closes the screen; any other response leaves the typed message in place and
        // shows a generic error.
        if (response.a.D)
        {
            activity.finish();
        }
        else
        {
            MessageUtils.showMessage(activity, activity.getString(R.string.msg_error), false, null);
        }
    }

    @Override
    public final void b(@NonNull hf.b_2<BaseResponse> call, @NonNull Throwable t)
    {
        // The same reset as on a response, since a failed call would otherwise leave the spinner
        // up and the inputs disabled.
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.submitButton.setEnabled(true);
        activity.binding.messageInput.setEnabled(true);

        t.printStackTrace();
        MessageUtils.showMessage(activity, activity.getString(R.string.msg_error), false, null);
    }
}
