/*
 * The billing client calls this with the details for the queried products, and each one is matched
 * by product id against the card's two ids. The offer product is appended to the activity's
 * productList and its price goes to tvPrice. The cut-price product only fills tvOriginalPrice.
 * billingResult is not read: the loop runs over whatever list arrives, and hideLoader follows it.
 */
package listeners;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.torlania.java.models.response.billing.LifetimeOfferCard;
import com.torlania.java.modules.pro.LifetimeOfferActivity;

import java.util.List;

/**
 * The store's details of the lifetime offer's two products: the offer price is what Buy
 * sells and shows; the full price shows struck through.
 */
public final class ProductDetailsListener implements ProductDetailsResponseListener {
    public final LifetimeOfferActivity activity;
    public final LifetimeOfferCard card;

    public ProductDetailsListener(LifetimeOfferActivity activity, LifetimeOfferCard card) {
        this.activity = activity;
        this.card = card;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        for (ProductDetails details : productDetailsList) {
            // This is the store's own price string, already formatted with its currency. It is
            // read for every product, before the ids are compared.
            String price = details.getOneTimePurchaseOfferDetails().getFormattedPrice();
            if (details.getProductId().equals(card.getShowPrice())) {
                // Each matching response appends one more entry, because productList is not
                // cleared here.
                activity.productList.add(new BillingFlowParams.ProductDetailsParams(details));
                activity.binding.tvPrice.setText(price);
            } else if (details.getProductId().equals(card.getCutPrice())) {
                activity.binding.tvOriginalPrice.setText(price);
            }
        }
        // Called once the loop ends, even when the list is empty.
        activity.hideLoader();
    }
}
