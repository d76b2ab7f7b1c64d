package app.signin;

import androidx.lifecycle.ViewModel;

import com.torlania.java.PhApplication;
import com.torlania.java.models.signup.ModelLogin;

import api.ResultCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The login screen's requests: the login, and the recovery steps that send a code to the email
 * and set the new password.
 */
public class SignInViewModel extends ViewModel {

    /**
     * A ModelUser in the reply is stored by RecoverCodeResponseCallback before the callback hears
     * of success.
     */
    public void callLoginApi(ResultCallback callback, ModelLogin request) {
        PhApplication.instance.getApiRepository().login(request)
                .enqueue(new RecoverCodeResponseCallback<>(callback));
    }

    /** The reply names the account, whose id the code and password steps send. */
    public void callSendCodeApi(ResultCallback callback, String email) {
        // The ModelUser in this reply is stored, and its id is what callUpdatePasswordApi sends.
        // So this step must succeed first.
        PhApplication.instance.getApiRepository().sendRecoveryCode(Collections.singletonMap("email", email))
                .enqueue(new RecoverCodeResponseCallback<>(callback));
    }

    public void callUpdatePasswordApi(ResultCallback callback, String password) {
        Map<String, String> request = new HashMap<>();
        // With no stored user, getUser returns an empty user, and its id goes as it is.
        request.put("userId", UserManager.getInstance().getUser().getUserid());
        request.put("password", password);
        PhApplication.instance.getApiRepository().updatePassword(request)
                .enqueue(new RecoverCodeResponseCallback<>(callback));
    }
}
