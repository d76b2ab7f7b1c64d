package billing;

import com.android.billingclient.api.BillingClient;

/** The billing client of the last screen that connected to the store. */
public final class BillingHelper {
    public static BillingClient billingClient;

    private BillingHelper() {
    }

    public static void setBillingClient(BillingClient client) {
        // Each call replaces the stored client; readers get whichever came last.
        billingClient = client;
    }
}
