/*
 * Retrofit callback that completes a HomeFragment.fetchLanguages request. A normal fetch saves the
 * response as JSON, stores the map in the view model and its cache, and redraws the courses. A
 * silent fetch compares course sets with what the view model holds. It saves the response and
 * shows a snackbar whose Sync action applies it only when the courses differ or the remote content
 * version is newer than the stored one. Failures stop the spinner, and non-silent ones also hide
 * the placeholder and show an error.
 */
package app.home;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.language.ModelLanguage;
import com.torlania.java.models.language.ModelLanguageData;
import com.torlania.java.models.language.ModelLanguageResponse;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.AnalyticsUtils;
import utils.DialogHelper;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LanguageCallback implements Callback<ModelLanguageResponse> {

    public final HomeFragment fragment;
    /**
     * False for first loads and retries, true for pull-to-refresh.
     */
    public final boolean silentRefresh;

    public LanguageCallback(HomeFragment fragment, boolean silentRefresh) {
        this.fragment = fragment;
        this.silentRefresh = silentRefresh;
    }

    @Override
    public void onResponse(@NonNull Call<ModelLanguageResponse> call, @NonNull Response<ModelLanguageResponse> response) {
        // The placeholder is removed even when the response is unsuccessful or has no body; a
        // silent refresh only stops its spinner.
        fragment.binding.swipeRefresh.setRefreshing(false);
        if (!silentRefresh) {
            fragment.hideLoading();
        }
        if (!response.isSuccessful()) {
            return;
        }
        ModelLanguageResponse modelLanguageResponse = response.body();
        if (modelLanguageResponse == null) {
            return;
        }
        try {
            // A silent refresh does nothing further when the view model has no languages yet.
            if (silentRefresh) {
                if (fragment.viewModel.languages != null) {
                    // The union over all groups counts a course listed in two groups once, and
                    // equality depends on ModelLanguage's equals and hashCode.
                    Set<ModelLanguage> currentCourses = new HashSet<>();
                    for (Map.Entry<String, ModelLanguageData> stringModelLanguageDataEntry : this.fragment.viewModel.languages.entrySet()) {
                        currentCourses.addAll(stringModelLanguageDataEntry.getValue().getCourses());
                    }

                    Map<String, ModelLanguageData> newData = modelLanguageResponse.getData();

                    Set<ModelLanguage> newCourses = new HashSet<>();
                    for (Map.Entry<String, ModelLanguageData> stringModelLanguageDataEntry : newData.entrySet()) {
                        newCourses.addAll(stringModelLanguageDataEntry.getValue().getCourses());
                    }

                    // The courses are compared as sets, so their order does not count.
                    if (!newCourses.equals(currentCourses)) {
                        // The response is saved as soon as a change is found. The in-memory map,
                        // the cache and the screen change only when the user taps Sync.
                        Gson gson = new Gson();
                        AnalyticsUtils.saveLanguageData(gson.toJson(modelLanguageResponse, ModelLanguageResponse.class));
                        DialogHelper.showSnackbar(fragment.activity.findViewById(android.R.id.content),
                                fragment.getString(R.string.yeh_content_updated),
                                true,
                                fragment.getString(R.string.sync),
                                () -> {
                                    fragment.viewModel.languages = newData;
                                    fragment.viewModel.cache.update(newData, null);
                                    fragment.populateCourses(newData);
                                },
                                null,
                                false);
                    } else if (AnalyticsUtils.getPreferences().getInt("contentUpdateVersion", 0) < (int) FirebaseRemoteConfig.getInstance().getLong("content_update_version")) {
                        Gson gson = new Gson();
                        AnalyticsUtils.saveLanguageData(gson.toJson(modelLanguageResponse, ModelLanguageResponse.class));
                        DialogHelper.showSnackbar(fragment.activity.findViewById(android.R.id.content),
                                fragment.getString(R.string.yeh_content_revised),
                                true,
                                fragment.getString(R.string.sync),
                                () -> {
                                    fragment.viewModel.languages = newData;
                                    fragment.viewModel.cache.update(newData, null);
                                    fragment.populateCourses(newData);
                                },
                                null,
                                false);
                    }
                }
            } else {
                // A non-silent fetch applies the response at once, replacing the placeholder
                // content.
                Gson gson = new Gson();
                AnalyticsUtils.saveLanguageData(gson.toJson(modelLanguageResponse, ModelLanguageResponse.class));
                Map<String, ModelLanguageData> data = modelLanguageResponse.getData();
                fragment.viewModel.languages = data;
                fragment.viewModel.cache.update(data, null);
                fragment.populateCourses(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(@NonNull Call<ModelLanguageResponse> call, @NonNull Throwable t) {
        // Silent refresh failures only stop the spinner, and the list already on screen stays.
        fragment.binding.swipeRefresh.setRefreshing(false);
        if (!silentRefresh) {
            fragment.hideLoading();
            String message = t.getMessage();
            // Only a message containing "failed to connect to" gets the retry snackbar. For
            // example, "failed to connect to host" offers a retry, while a timeout message shows
            // the generic error dialog.
            if (!TextUtils.isEmpty(t.getMessage())
                    && Objects.requireNonNull(message).contains("failed to connect to")) {
                DialogHelper.showSnackbar(fragment.activity.findViewById(android.R.id.content),
                        fragment.getString(R.string.err_no_internet_access),
                        true,
                        null,
                        () -> fragment.fetchLanguages(false),
                        null,
                        false);
            } else {
                DialogHelper.showMessage(fragment.activity,
                        fragment.getString(R.string.msg_error),
                        false, null);
            }
        }
    }
}
