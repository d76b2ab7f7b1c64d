package offers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseFragment;

import com.torlania.java.modules.pro.ProBannerFragment;

import org.greenrobot.eventbus.EventBus;

import utils.AnalyticsUtils;

/**
 * The plans of the pro screen, under its banner. Each showing counts as a visit of the pro screen
 * (ProActivityV2.exitScreen reads the count); once the plans are on screen, the event of type 501
 * tells the host to show its header.
 */
public class ProPlansFragment extends BaseFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the fragment is being recreated, for example after rotation. That
        // is not a new visit, so it isn't counted.
        if (savedInstanceState == null) {
            SharedPreferences preferences = AnalyticsUtils.getPreferences();
            // A missing count reads as 0, so the first visit stores 1.
            preferences.edit().putInt("proscreen.visit", preferences.getInt("proscreen.visit", 0) + 1).apply();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pro_plans, container, false);
    }

    @Override
    public void setupViews() {
        // After recreation the container already holds the restored banner. Replacing it here
        // would build a second banner.
        if (getChildFragmentManager().findFragmentById(R.id.bannerContainer) == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.bannerContainer, new ProBannerFragment()).commit();
        }
    }

    @Override
    public void onResumeData() {
        // This is posted on every resume, not only on the first showing.
        Bundle event = new Bundle();
        event.putInt("type", 501);
        EventBus.getDefault().post(event);
    }
}
