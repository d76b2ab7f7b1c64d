package com.torlania.java.modules.home;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.home.HomeFragment;
import base.BaseActivity;

/**
 * The app's start: it hosts the home screen and holds the one bottom sheet that the home screen
 * may show over it.
 */
public class MainActivity extends BaseActivity {
    /**
     * Null until a sheet is set here.
     */
    public BottomSheetDialog bottomSheetDialog;

    @Override
    public void setupContent() {
        replaceFragment(android.R.id.content, new HomeFragment());
    }

    public void dismissBottomSheet() {
        // Does nothing when no sheet is set or it is already hidden, so it may be called more than
        // once.
        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
            bottomSheetDialog.dismiss();
        }
    }
}
