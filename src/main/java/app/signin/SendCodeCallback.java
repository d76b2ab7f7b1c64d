package app.signin;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import app.settings.fragments.ClickActionListener;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import api.ResultCallback;
import utils.DialogHelper;

/**
 * Represents the callback of the API call that sends the password recovery code.
 */
public final class SendCodeCallback implements ResultCallback {

    public final LoginFragment fragment;
    public final ProgressBar progressBar;
    public final BottomSheetDialog bottomSheet;
    public final View rootView;

    /**
     * Initializes a newly created {@link SendCodeCallback} object with the
     * {@link LoginFragment}.
     *
     * @param fragment - {@link LoginFragment}.
     */
    public SendCodeCallback(LoginFragment fragment, ProgressBar progressBar,
                     BottomSheetDialog bottomSheet, View rootView) {
        this.fragment = fragment;
        this.progressBar = progressBar;
        this.bottomSheet = bottomSheet;
        this.rootView = rootView;
    }

    /**
     * Executed if there is an exception on the API call.
     */
    @Override
    public void onError(final Throwable t) {
        progressBar.setVisibility(View.GONE);
        DialogHelper.showMessage(rootView.getRootView(), t.getMessage());
    }

    /**
     * Executed on successful API call. Shows the code verification sheet and
     * dismisses the recovery sheet.
     */
    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
        // Inflating with a null parent drops the root's layout params; the sheet applies its own
        // through setContentView.
        View sheetView = fragment.getLayoutInflater().inflate(R.layout.bs_code_verify, null);
        if (sheetView != null) {
            BottomSheetDialog codeSheet = new BottomSheetDialog(fragment.activity,
                                                                R.style.StyleBottomSheetDialog);
            // The code sheet cannot be dismissed by back press or outside touch, so only the cross
            // button or a verify result closes it.
            codeSheet.setCancelable(false);
            codeSheet.setContentView(sheetView);
            LinearLayout codeContainer = sheetView.findViewById(R.id.container_code);
            ProgressBar verifyProgress = sheetView.findViewById(R.id.progress_sync);
            // Each child is a single code digit field.
            for (int i = 0; i < codeContainer.getChildCount(); i++) {
                codeContainer.getChildAt(i).setTag(i);
                ((EditText) codeContainer.getChildAt(i))
                        .addTextChangedListener(new CodeTextWatcher(codeContainer));
                codeContainer.getChildAt(i).setOnKeyListener(new CodeKeyListener(codeContainer));
                ((EditText) codeContainer.getChildAt(i)).setSelectAllOnFocus(true);
            }
            sheetView.findViewById(R.id.btn_verify).setOnClickListener(
                    new ClickActionListener(fragment, codeContainer, verifyProgress, codeSheet, sheetView));
            sheetView.findViewById(R.id.img_cross).setOnClickListener(
                    new DismissSheetListener(fragment, codeSheet, 4));
            // The blur goes on before the sheet shows and stays on; the recovery sheet is
            // dismissed below without clearing it.
            fragment.binding.blurView.setBlurEnabled(true);
            codeSheet.show();
        }
        // Runs even when inflation returns null, so the recovery sheet always closes on success.
        bottomSheet.dismiss();
    }
}
