package base;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.torlania.java.PhApplication;
import com.torlania.java.modules.pro.ProActivityV2;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the app's screens. onCreate calls the content hooks, in which a screen sets its
 * content, then the data hooks; each screen overrides the ones it needs.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Only the last listener is kept; a second request replaces the first one's listener.
     */
    public PermissionListener permissionListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setupContent runs first so the content exists before the view hooks look up views. All
        // hooks run after super.onCreate.
        setupContent();
        setupViews();
        initViews();
        onCreate();
        init();
        initData();
        // onRefresh runs last, once views and data are set up.
        onRefresh();
    }

    public void setupContent() {
    }

    public void setupViews() {
    }

    public void initViews() {
    }

    public void onCreate() {
    }

    public void init() {
    }

    public void initData() {
    }

    public void onRefresh() {
    }

    @Override
    public void onClick(View view) {
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        // No back stack entry, so back does not return to the replaced fragment.
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /** Opens the pro screen that ProActivityV2.createIntent picks for this entry point. */
    public void openPro(String source, String language) {
        // "Normal" type with no promo code.
        openProWithOffer(source, language, "Normal", null);
    }

    /** Opens the pro screens for an offer; its promo code goes along as "code". */
    public void openProWithOffer(String source, String language, String type, String promoCode) {
        // With a null promo code, the "code" extra is still added, holding null.
        startActivity(ProActivityV2.createIntent(this, source, language, type).putExtra("code", promoCode));
    }

    public void logEvent(String name, Map<String, Object> properties) {
        PhApplication.instance.analytics.logEvent(name, properties);
    }

    /** Logs how a purchase went: its status, product, order and any error message. */
    public void logPurchaseStatus(String status, String productId, String orderId, String message) {
        // Null values are logged as given.
        Map<String, Object> properties = new HashMap<>();
        properties.put("Status", status);
        properties.put("ProductId", productId);
        properties.put("OrderId", orderId);
        properties.put("Message", message);
        logEvent("PurchaseStatus", properties);
    }

    /** Asks for the storage permission; the listener hears whether it was granted. */
    public void requestPermission(PermissionListener listener, int requestCode) {
        permissionListener = listener;
        // Only the storage permission is asked for; the requestCode comes back in the result.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listener hears every result, and requestCode tells the requests apart. Empty
        // grantResults, as on a cancelled request, counts as denied.
        if (permissionListener != null) {
            permissionListener.onPermissionResult(requestCode,
                    grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    public interface PermissionListener {
        void onPermissionResult(int requestCode, boolean granted);
    }
}
