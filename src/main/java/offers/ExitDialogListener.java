package offers;

import android.content.DialogInterface;

import com.torlania.java.modules.pro.ProActivityV2;

/** The pro screen's exit question: Exit leaves the screen, Go back stays. */
public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final ProActivityV2 activity;

    public ExitDialogListener(ProActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button closes the dialog. Only the negative button, Exit, also leaves the screen;
        // Go back just stays.
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            activity.exitScreen();
        }
    }
}
