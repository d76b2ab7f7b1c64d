/*
 * Serves as both the click handler and the network callback. A click checks the number, shows the
 * progress bar and enqueues a request with the user id and the number in international form; the
 * reply or failure hides the bar again. Only a successful reply sets the verified flag and closes
 * the sheet, and any other outcome shows the generic error.
 */
package app.home;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.hbb20.CountryCodePicker;
import com.torlania.java.PhApplication;
import com.torlania.java.models.BaseResponse;
import com.torlania.java.modules.home.MainActivity;

import app.signin.UserManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AnalyticsUtils;
import utils.DialogHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The Next button of the phone number sheet: a number that the picker finds valid goes to the
 * server; once it is saved, the number counts as verified and the sheet closes.
 */
public final class PhoneNumberSubmitListener implements View.OnClickListener, Callback<BaseResponse> {
    public final View sheetView;
    public final ProgressBar progress;
    public final MainActivity activity;
    public final CountryCodePicker ccp;

    public PhoneNumberSubmitListener(View sheetView, ProgressBar progress, MainActivity activity, CountryCodePicker ccp) {
        this.sheetView = sheetView;
        this.progress = progress;
        this.activity = activity;
        this.ccp = ccp;
    }

    @Override
    public void onClick(View v) {
        // An invalid number stops here with a message, before any progress is shown or any request
        // is made.
        if (!ccp.isValidFullNumber()) {
            DialogHelper.showMessage(sheetView.getRootView(), activity.getString(R.string.err_invalid_phone));
            return;
        }
        progress.setVisibility(View.VISIBLE);
        Map<String, String> request = new HashMap<>();
        request.put("userId", UserManager.getInstance().getUser().getUserid());
        request.put("mobile", ccp.getFullNumberWithPlus());
        // Passes this object as the callback, so onResponse or onFailure runs when the call ends,
        // on the main thread on Android.
        PhApplication.instance.getApiRepository().updateMobile(request).enqueue(this);
    }

    @Override
    public void onResponse(@NonNull Call<BaseResponse> call, @NonNull Response<BaseResponse> response) {
        // Hidden before either branch, so the bar does not stay up after a reply.
        progress.setVisibility(View.GONE);
        if (response.isSuccessful()) {
            // apply updates the in-memory value at once and writes it to disk in the background.
            AnalyticsUtils.getPreferences().edit().putBoolean("student.mobile.isVerified", true).apply();
            activity.dismissBottomSheet();
        } else {
            DialogHelper.showMessage(sheetView.getRootView(), activity.getString(R.string.msg_error));
        }
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponse> call, @NonNull Throwable t) {
        progress.setVisibility(View.GONE);
        DialogHelper.showMessage(sheetView.getRootView(), activity.getString(R.string.msg_error));
    }
}
