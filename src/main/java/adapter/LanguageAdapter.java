/*
 * Binds one text row per list entry: the entry's name normally, or empty text over the shimmer
 * colour when isShimmer is set, in which case the entries are never read.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.language.ModelLanguage;

import java.util.List;

/**
 * A list of courses, or of blank placeholder rows while the courses load (isShimmer). The source
 * names the screen that shows it.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public final Context context;
    public final List<ModelLanguage> languages;
    public final boolean isShimmer;
    public final String source;

    public LanguageAdapter(Context context, List<ModelLanguage> languages, boolean isShimmer, String source) {
        this.context = context;
        this.languages = languages;
        this.isShimmer = isShimmer;
        this.source = source;
    }

    @NonNull
    @Override
    public LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LanguageViewHolder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        // The ternary runs languages.get only outside shimmer mode, so placeholder entries may
        // hold no real data.
        holder.name.setText(isShimmer ? "" : languages.get(position).getName());
        // Resource 0 removes the row's background, including any the layout set, so only shimmer
        // rows are coloured.
        holder.name.setBackgroundResource(isShimmer ? R.color.colorShimmer : 0);
    }

    @Override
    public int getItemCount() {
        // Shimmer rows count too: a list of six entries gives six blank rows.
        return languages.size();
    }

    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public LanguageViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tvLanguageName);
        }
    }
}
