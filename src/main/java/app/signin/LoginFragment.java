/*
 * Drives the email and password login screen. initViews reads the optional skip.status and source
 * arguments, gets the SignInViewModel, loads the stored languages from Realm and prepares a blur
 * view that stays off until a bottom sheet opens. onClick either validates the form and calls
 * callLoginApi with a LoginCallback, opens the password-recovery sheet, posts a skip event, or
 * pops the back stack. While a login request runs, the button and links are disabled;
 * resetFormState, called by the callbacks, hides the progress bar and enables them again.
 */
package app.signin;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.language.ModelLanguage;
import com.torlania.java.models.signup.ModelLogin;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import app.binding.LoginBinding;

import base.BaseActivity;
import base.BaseFragment;
import eightbitlab.com.blurview.BlurViewFacade;
import eightbitlab.com.blurview.RenderScriptBlur;
import events.AppEvent;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


import org.greenrobot.eventbus.EventBus;
/**
 * Represents a fragment that shows the login screen.
 */
public class LoginFragment extends BaseFragment implements View.OnFocusChangeListener {

    public static final int UNSET_VALUE = 0;
    public LoginBinding binding;
    public SignInViewModel viewModel;
    /**
     * Copied out of Realm in initViews; while it is null, no course list is set on the login
     * request.
     */
    public List<ModelLanguage> languageList;
    public boolean isSubmitting = false;
    /**
     * Defaults to an empty string and is replaced by the "source" argument when one is given;
     * LoginCallback sends it as the event Source.
     */
    public String source = "";

    /**
     * Executed when the view is created for the first time.
     *
     * @param inflater           - An object used to inflate any views.
     * @param container          - Top level view for the fragment.
     * @param savedInstanceState - A {@link Bundle} object containing the
     *                           activity's previous state. This value may be {@code null}.
     * @return - {@link View}
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        binding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_login, container, false);
        return binding.getRoot();
    }

    /**
     * Performs view creation work.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        binding.setListener(this);
        Bundle args = getArguments();
        // The skip link keeps its layout visibility unless skip.status is passed; false makes it
        // INVISIBLE, so it still takes up space.
        if (args != null && args.containsKey("skip.status")) {
            binding.tvSkip.setVisibility(
                    args.getBoolean("skip.status") ? View.VISIBLE : View.INVISIBLE);
        }
        if (args != null && args.containsKey("source")) {
            source = args.getString("source");
        }

        // The view model must exist before any click reaches onClick, which uses it for the login
        // and recovery calls.
        bindViewModel();
        binding.etPassword.setOnTouchListener(new ResetPasswordTouchListener(binding.etPassword));

        binding.etEmail.setOnFocusChangeListener(this);
        binding.etPassword.setOnFocusChangeListener(this);

        // Realm.init must run before a configuration is built or an instance is opened.
        Realm.init(activity);
        RealmConfiguration.Builder configBuilder = new RealmConfiguration.Builder();
        configBuilder.allowWritesOnUiThread(true);
        RealmConfiguration realmConfig = configBuilder.build();
        // try-with-resources closes the Realm after the query. The list is copied out with
        // copyFromRealm(...) so it stays usable once the Realm is closed.
        try (Realm realm = Realm.getInstance(realmConfig)) {
            // refresh brings the instance up to the newest data before the query.
            realm.refresh();
            languageList = realm.copyFromRealm(realm.where(ModelLanguage.class)
                                    .findAll());
        }

        /*
         * Applying blur to the container.
         */
        BlurViewFacade builder = binding.blurView.setupWith(activity.getWindow()
                                                  .getDecorView()
                                                  .findViewById(android.R.id.content));
        // The window background is drawn as the frame behind the blurred content.
        builder.setFrameClearDrawable(activity.getWindow()
                .getDecorView()
                .getBackground());
        builder.setBlurAlgorithm(new RenderScriptBlur(activity));
        builder.setBlurRadius(10f);
        // Blur starts off; the recovery, code and reset sheets turn it on when shown, and
        // PasswordUpdateCallback turns it off after a password update.
        binding.blurView.setBlurEnabled(false);
    }

    /**
     * Creates and binds an instance of the view model and associates it with the
     * fragment.
     */
    private void bindViewModel() {
        viewModel = new ViewModelProvider(this).get(SignInViewModel.class);
    }

    /**
     * Executed on clicking the views. Performs tasks based on the viewID.
     *
     * @param view - The view that is clicked.
     */
    @Override
    public void onClick(final View view) {
        // The base class handles the click first, then the view is matched against the binding's
        // views by identity.
        super.onClick(view);
        if (view == binding.tvSkip) {
            EventBus.getDefault().post(new AppEvent(12));
        } else if (view == binding.tvForgotPassword) {
            // Inflated with no parent; setContentView places it inside the dialog's bottom sheet
            // frame, which is the parent BottomSheetBehavior.from reads below, so setContentView
            // has to come first.
            View sheetView = getLayoutInflater().inflate(R.layout.bs_recover_password, null);
            if (sheetView != null) {
                BottomSheetDialog bottomSheet = new BottomSheetDialog(activity,
                                                                      R.style.StyleBottomSheetDialog);

                // Not cancelable, so back presses and outside touches don't close it; the cross
                // icon is the way out.
                bottomSheet.setCancelable(false);
                bottomSheet.setContentView(sheetView);
                BottomSheetBehavior<View> behavior = BottomSheetBehavior
                        .from((View) sheetView.getParent());
                behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.dimen_460));
                EditText edtEmail = sheetView.findViewById(R.id.edt_email);
                ProgressBar progressBar = sheetView.findViewById(R.id.progress_sync);
                View btnSendCode = sheetView.findViewById(R.id.btn_send_code);
                // Mode 0 makes the listener send a recovery code to the entered email rather than
                // update a password.
                btnSendCode.setOnClickListener(new RecoverSubmitListener(this, edtEmail,
                                                                         sheetView, progressBar, bottomSheet,
                                                                         0));

                View imgCross = sheetView.findViewById(R.id.img_cross);
                imgCross.setOnClickListener(new DismissSheetListener(this, bottomSheet, 0));

                binding.blurView.setBlurEnabled(true);
                bottomSheet.show();

            }
        } else if (view == binding.btnLogin) {
            // The email is trimmed but the password is taken as typed, so spaces count toward its
            // length.
            String email = Objects.requireNonNull(binding.etEmail.getText()).toString().trim();
            String password = Objects.requireNonNull(binding.etPassword.getText()).toString();

            ModelLogin loginRequestModel = new ModelLogin();
            loginRequestModel.setEmail(email);
            loginRequestModel.setPassword(password);
            loginRequestModel.setClient("android");
            loginRequestModel.setVersion("123");

            // Checks run in order: both fields filled, then a password of at least 8 characters,
            // then a valid email format. Only the first failing check shows its Snackbar, and no
            // request is sent.
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                BaseActivity activity = this.activity;
                String toastMessage = getString(R.string.err_fields_empty);
                if (activity != null) {
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                            toastMessage, Snackbar.LENGTH_LONG);
                    View view2 = snackbar.getView();
                    TextView snackbartext = view2.findViewById(R.id.snackbar_text);
                    snackbartext.setTextColor(Color.WHITE);
                    view2.setBackgroundColor(activity.getResources().getColor(R.color.colorGrayBlue));
                    snackbar.show();
                }

            } else {
                // Counts characters: "abc1234" with 7 is rejected, while "abc12345" with 8 passes.
                if (password.length() < 8) {
                    BaseActivity activity = this.activity;
                    String toastMessage = getString(R.string.err_password_length);
                    if (activity != null) {
                        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content),
                                toastMessage, Snackbar.LENGTH_LONG);
                        View view3 = snackbar.getView();
                        TextView snackbartext = view3.findViewById(R.id.snackbar_text);
                        snackbartext.setTextColor(Color.WHITE);
                        view3.setBackgroundColor(activity.getResources().getColor(R.color.colorGrayBlue));
                        snackbar.show();
                    }

                } else {
                    boolean value;

                    if (email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        value = false;
                    } else {
                        value = true;
                    }

                    if (value) {
                        if (languageList != null) {
                            // Collects the ids of the languages marked as being learned; with none
                            // marked, an empty list is still set.
                            ArrayList<Integer> arrCourses = new ArrayList<>();
                            for (ModelLanguage result : languageList) {
                                if (result.isLearning()) {
                                    arrCourses.add(result.getLanguageId());
                                }
                            }
                            loginRequestModel.setCourseList(arrCourses);
                        }
                        // The form is locked before the request so repeated taps on the button
                        // cannot start a second login; resetFormState undoes each of these five
                        // changes.
                        binding.progressBar.setVisibility(View.VISIBLE);
                        binding.btnLogin.setEnabled(false);
                        binding.tvSkip.setEnabled(false);
                        binding.tvForgotPassword.setEnabled(false);
                        binding.tvSignUp.setEnabled(false);

                        viewModel.callLoginApi(new LoginCallback(this, email, password),
                                loginRequestModel);
                    } else {
                        BaseActivity activity = this.activity;
                        String toastMessage = getString(R.string.err_invalid_email);
                        if (activity != null) {
                            Snackbar snackbar = Snackbar
                                    .make(activity.findViewById(android.R.id.content),
                                            toastMessage, Snackbar.LENGTH_LONG);
                            View view3 = snackbar.getView();
                            TextView snackbartext = view3.findViewById(R.id.snackbar_text);
                            snackbartext.setTextColor(Color.WHITE);
                            view3.setBackgroundColor(activity.getResources().getColor(R.color.colorGrayBlue));
                            snackbar.show();
                        }
                    }
                }
            }
        } else if (view == binding.ivBack || view == binding.tvSignUp) {
            // Both back and sign-up return to the previous entry on the back stack.
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Executed on focusing to the email or password field.
     *
     * @param v     - The {@link View} object to stop or start tracking.
     * @param focus - States whether the view is getting focused or not.
     */
    @Override
    public void onFocusChange(final View v, final boolean focus) {
        // Only the focused field shows its hint; the other field's hint is turned off, and losing
        // focus reverses both.
        if (v == binding.etEmail) {
            binding.tilEmail.setHintEnabled(focus);
            binding.tilPassword.setHintEnabled(!focus);
        } else if (v == binding.etPassword) {
            binding.tilEmail.setHintEnabled(!focus);
            binding.tilPassword.setHintEnabled(focus);
        }
    }

    @Override
    public void loadData() {
    }

    /**
     * Restores the form after a login attempt. It is called from the login callbacks on both
     * success and error, and must run on the main thread since it touches views.
     */
    public void resetFormState() {
        binding.progressBar.setVisibility(View.GONE);
        binding.btnLogin.setEnabled(true);
        binding.tvSkip.setEnabled(true);
        binding.tvForgotPassword.setEnabled(true);
        binding.tvSignUp.setEnabled(true);
    }
}
