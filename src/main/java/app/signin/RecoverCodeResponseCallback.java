package app.signin;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.torlania.java.models.BaseResponse;
import com.torlania.java.models.signup.ModelUser;

import api.ResultCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the server's reply to a sign-in or recovery step: a user in a successful reply is stored
 * first; an error reaches the step with the server's message.
 */
public final class RecoverCodeResponseCallback<T> implements Callback<T> {
    public final ResultCallback callback;

    public RecoverCodeResponseCallback(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // An unsuccessful reply carries its message in the error body, read as a BaseResponse; the
        // step gets only that message, not the status code.
        if (!response.isSuccessful()) {
            BaseResponse error = new Gson().fromJson(response.errorBody().charStream(), BaseResponse.class);
            callback.onError(new Exception(error.message));
            return;
        }
        // Only a body that is a ModelUser replaces the stored user; other successful replies leave
        // it as it was.
        if (response.body() instanceof ModelUser) {
            UserManager.getInstance().setUser((ModelUser) response.body());
        }
        // The user is stored before onSuccess, so the step can read it from UserManager at once.
        callback.onSuccess();
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        // Retrofit calls this when no usable reply came; the Throwable goes on unchanged.
        callback.onError(t);
    }
}
