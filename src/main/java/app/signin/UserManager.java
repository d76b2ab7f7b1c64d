package app.signin;

import com.google.gson.Gson;
import com.torlania.java.models.signup.ModelUser;

import api.ResultCallback;
import utils.AnalyticsUtils;

/**
 * The signed-in user, kept in the preferences as JSON; a guest gets an empty user.
 */
public final class UserManager {
    /**
     * The keys of updateUserData are built from this one, e.g. "user.data.8".
     */
    private static final String KEY_USER = "user.data";
    private static UserManager instance;
    private final Gson gson = new Gson();

    private UserManager() {
    }

    /**
     * synchronized so that threads racing here still share one instance.
     */
    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    public ModelUser getUser() {
        String json = AnalyticsUtils.getPreferences().getString(KEY_USER, null);
        // Never returns null: with nothing stored, a guest gets a ModelUser with null fields.
        return json == null ? new ModelUser(null, null, null) : gson.fromJson(json, ModelUser.class);
    }

    public boolean isLoggedIn() {
        // Only the user key counts; the detail keys of updateUserData do not.
        return AnalyticsUtils.getPreferences().contains(KEY_USER);
    }

    public void setUser(ModelUser user) {
        AnalyticsUtils.getPreferences().edit().putString(KEY_USER, gson.toJson(user)).apply();
    }

    /** Saves a detail of the user under its key (8 and 9 at sign-in); the callback hears when it is saved. */
    public void updateUserData(int key, String value, ResultCallback callback) {
        // Key 8 is stored as "user.data.8". The callback runs right after apply, before the write
        // reaches disk.
        AnalyticsUtils.getPreferences().edit().putString(KEY_USER + "." + key, value).apply();
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void logout() {
        // Only the user is removed; details saved by updateUserData stay.
        AnalyticsUtils.getPreferences().edit().remove(KEY_USER).apply();
    }
}
