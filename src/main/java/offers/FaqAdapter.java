/*
 * Binds each ModelFaq of a list to a row_item_faq row showing its question and answer. A tap on
 * the row goes to the OnItemClickListener given at construction, with the row's current position
 * and its ModelFaq.
 */
package offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.pro.ModelFaq;

import java.util.List;

/** The pro screen's questions, each with its answer; a tap on a row goes to the listener. */
public class FaqAdapter extends RecyclerView.Adapter<FaqAdapter.FaqViewHolder> {
    public final Context context;
    /**
     * The list is kept as passed in, not copied, so the rows follow later changes to it once the
     * adapter is notified of them.
     */
    public final List<ModelFaq> items;
    public final OnItemClickListener listener;

    public FaqAdapter(Context context, List<ModelFaq> items, OnItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public interface OnItemClickListener {
        /**
         * item is the tapped row's ModelFaq, passed as Object.
         */
        void onItemClick(int position, Object item);
    }

    @NonNull
    @Override
    public FaqViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new FaqViewHolder(LayoutInflater.from(context).inflate(R.layout.row_item_faq, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FaqViewHolder holder, int position) {
        ModelFaq faq = items.get(position);
        holder.question.setText(faq.question);
        holder.answer.setText(faq.answer);
        // The listener is set again on every bind because holders are recycled. The position is
        // read when the row is tapped, so it can be NO_POSITION if the row has left the adapter.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(holder.getBindingAdapterPosition(), faq));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class FaqViewHolder extends RecyclerView.ViewHolder {
        public final TextView question;
        public final TextView answer;

        public FaqViewHolder(@NonNull View itemView) {
            super(itemView);
            question = itemView.findViewById(R.id.tvQuestion);
            answer = itemView.findViewById(R.id.tvAnswer);
        }
    }
}
