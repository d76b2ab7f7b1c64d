package base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's fragments. Once the view exists it calls the view hooks, then the data hooks;
 * onResume calls onResumeData. activity is the hosting screen.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public BaseActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; any other host throws ClassCastException here.
        activity = (BaseActivity) context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run once the view exists, so they may call requireView. initViews comes before
        // setupViews here, the reverse of BaseActivity.
        initViews();
        setupViews();
        loadArguments();
        loadData();
        initData();
        onReady();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after the first onViewCreated hooks.
        onResumeData();
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void loadArguments() {
    }

    public void loadData() {
    }

    public void initData() {
    }

    public void onReady() {
    }

    public void onResumeData() {
    }

    @Override
    public void onClick(View view) {
    }
}
