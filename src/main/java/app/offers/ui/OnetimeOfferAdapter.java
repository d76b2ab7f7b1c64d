/*
 * Feeds a RecyclerView one row for each ModelOnetimeOffer in the given list. Each row inflates
 * row_item_onetime_offer through data binding, and OnetimeOfferViewHolder keeps the binding so
 * binding a row needs no view lookups. Each bind paints the row with a top-to-bottom gradient from
 * the offer's colour pair, sets the description and loads the offer image with Glide.
 */
package app.offers.ui;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.bumptech.glide.Glide;
import com.torlania.java.models.pro.ModelOnetimeOffer;

import app.binding.ItemOnetimeOfferBinding;
import utils.GradientUtils;

import java.util.ArrayList;

public final class OnetimeOfferAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * The list is held by reference, so getItemCount always follows its current size; changes made
     * to it show on screen only after the adapter is notified.
     */
    public final ArrayList<ModelOnetimeOffer> offers;

    public OnetimeOfferAdapter(Context context, ArrayList<ModelOnetimeOffer> offers) {
        this.context = context;
        this.offers = offers;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        return new OnetimeOfferViewHolder(DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.row_item_onetime_offer,
                parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only OnetimeOfferViewHolder and no
        // other view types are declared.
        OnetimeOfferViewHolder viewHolder = (OnetimeOfferViewHolder) holder;
        ModelOnetimeOffer offer = offers.get(position);
        viewHolder.binding.layoutOffer
                .setBackground(GradientUtils.createGradient(context,
                        offer.getColorPairs().first,
                        offer.getColorPairs().second,
                        GradientDrawable.Orientation.TOP_BOTTOM));
        viewHolder.binding.textDescription.setText(offer.getDescription());
        Glide.with(context)
                .load(offer.getImage())
                .into(viewHolder.binding.imageOffer);
    }

    @Override
    public int getItemCount() {
        return offers.size();
    }

    public static final class OnetimeOfferViewHolder extends RecyclerView.ViewHolder {

        public final ItemOnetimeOfferBinding binding;

        public OnetimeOfferViewHolder(ItemOnetimeOfferBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
