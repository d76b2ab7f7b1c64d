/*
 * Retrofit callback for the help message sent from NeedHelpActivity. Both outcomes first hide the
 * activity's progress bar and enable its submit button and message input again. A successful HTTP
 * response closes the activity. An error status or a network failure leaves the activity open and
 * shows the generic msg_error message.
 */
package app.settings.fragments;

import android.view.View;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.BaseResponse;
import com.torlania.java.modules.settings.NeedHelpActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import utils.DialogHelper;

public final class NeedHelpCallback implements Callback<BaseResponse>
{
    public final NeedHelpActivity activity;

    public NeedHelpCallback(NeedHelpActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response)
    {
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.submitButton.setEnabled(true);
        activity.binding.messageInput.setEnabled(true);

        // isSuccessful means a status code from 200 to 299; the response body is not read.
        if (response.isSuccessful())
        {
            activity.finish();
        }
        else
        {
            DialogHelper.showMessage(activity, activity.getString(R.string.msg_error), false, null);
        }
    }

    @Override
    public final void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t)
    {
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.submitButton.setEnabled(true);
        activity.binding.messageInput.setEnabled(true);

        // Retrofit calls onFailure for transport errors such as a lost connection, not for HTTP
        // error codes.
        t.printStackTrace();
        DialogHelper.showMessage(activity, activity.getString(R.string.msg_error), false, null);
    }
}
