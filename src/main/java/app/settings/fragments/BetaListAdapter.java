/*
 * Shows a list of BetaListItem rows in a RecyclerView, each with a title, text and image, and
 * opens the row's url when it is tapped. The adapter keeps the list it was given.
 * onCreateViewHolder inflates item_beta_list into a BetaViewHolder, and onBindViewHolder copies
 * one item's fields into that holder's views. The holder's click listener reads the url back from
 * the adapter's list at the holder's current binding position.
 */
package app.settings.fragments;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import java.util.ArrayList;
import java.util.List;

public final class BetaListAdapter extends RecyclerView.Adapter
{
    public final BetaListListener listener;
    /**
     * Holds the caller's list object itself, so binding and getItemCount both see whatever that
     * list holds at the time.
     */
    public final List<BetaListItem> items;

    public BetaListAdapter(ArrayList<BetaListItem> items, BetaListListener listener)
    {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing false keeps the row out of parent, because RecyclerView attaches rows itself;
        // parent still supplies the layout params.
        return new BetaViewHolder(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_beta_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates BetaViewHolder.
        final BetaViewHolder viewHolder = (BetaViewHolder) holder;

        final BetaListItem item = items.get(position);

        viewHolder.titleView.setText(item.title);
        viewHolder.textView.setText(item.text);
        // image is a drawable resource id, such as the R.drawable values that
        // ProgrammingHubBetaFragment supplies.
        viewHolder.imageView.setImageResource(item.image);
    }

    @Override
    public final int getItemCount()
    {
        return items.size();
    }

    public final class BetaViewHolder extends RecyclerView.ViewHolder
    {
        public final TextView titleView;
        public final TextView textView;
        public final ImageView imageView;

        public BetaViewHolder(View itemView)
        {
            super(itemView);

            // A click opens the link of the row's entry.
            itemView.setOnClickListener(view -> {
                // The adapter and position are looked up at click time rather than captured here,
                // because one holder is rebound to many rows as the list scrolls.
                BetaListAdapter adapter = (BetaListAdapter) getBindingAdapter();
                String url = adapter.items.get(getBindingAdapterPosition()).url;
                // ACTION_VIEW leaves the choice of app to the system, for example a browser for an
                // http url.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            });

            titleView = itemView.findViewById(R.id.txt_title);
            textView = itemView.findViewById(R.id.txt_text);
            imageView = itemView.findViewById(R.id.img_link);
        }
    }

    public interface BetaListListener
    {

    }
}
