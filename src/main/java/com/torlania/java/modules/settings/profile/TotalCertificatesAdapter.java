/*
 * Shows each language's name and its progress, formatted through the progress_percent string. A
 * tap on a finished row goes to OnItemClickListener with isPdf always false. The list is stored by
 * reference, so changes to it need an adapter notification.
 */
package com.torlania.java.modules.settings.profile;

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
 * Every language with its progress. A finished language (100%) opens its certificate when tapped.
 */
public class TotalCertificatesAdapter extends RecyclerView.Adapter<TotalCertificatesAdapter.ViewHolder> {
    private final Context context;
    private final List<ModelLanguage> languages;
    private final OnItemClickListener listener;

    public TotalCertificatesAdapter(Context context, List<ModelLanguage> languages, OnItemClickListener listener) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_total_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelLanguage language = languages.get(position);
        holder.name.setText(language.getName());
        // getProgress is the format argument of progress_percent. That resource must hold a
        // specifier that fits the type getProgress returns, or formatting throws.
        holder.progress.setText(context.getString(R.string.progress_percent, language.getProgress()));
        // Only exactly 100 makes the row tappable. Any other value, even one above 100, sets a
        // null listener, which also clears a listener left on a recycled view by a finished row.
        // For example, 99 gives no tap and 100 checks the certificate.
        holder.itemView.setOnClickListener(language.getProgress() == 100
                ? v -> listener.checkCertificateStatus(language, false) : null);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView progress;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvLanguageName);
            progress = itemView.findViewById(R.id.tvProgress);
        }
    }

    public interface OnItemClickListener {
        void checkCertificateStatus(ModelLanguage language, boolean isPdf);
    }
}
