package certificate;

import android.view.View;

import account.AvatarAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlania.java.modules.settings.profile.ProfileActivity;

import utils.AnalyticsUtils;

/**
 * The buttons of the profile's avatar sheet. Save stores the avatar tapped in the sheet, if any,
 * and shows it on the profile; it and the cross then close the sheet and take the blur off the
 * profile.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final ProfileActivity activity;
    public final BottomSheetDialog bottomSheet;
    public final boolean save;

    public ActionClickListener(ProfileActivity activity, BottomSheetDialog bottomSheet, boolean save) {
        this.activity = activity;
        this.bottomSheet = bottomSheet;
        this.save = save;
    }

    @Override
    public void onClick(View v) {
        // A negative selectedAvatar means none was tapped. Otherwise it indexes
        // AvatarAdapter.AVATARS and must be below its length.
        if (save && activity.selectedAvatar >= 0) {
            AnalyticsUtils.getPreferences().edit().putInt("avatar.position", activity.selectedAvatar).apply();
            activity.binding.imgProfile.setImageResource(AvatarAdapter.AVATARS[activity.selectedAvatar]);
        }
        bottomSheet.dismiss();
        // The blur comes off for either button, since both close the sheet.
        activity.binding.blurView.setBlurEnabled(false);
        activity.binding.blurView.setVisibility(View.GONE);
        // Called after the sheet and blur are gone.
        activity.onDialogDismissed();
    }
}
