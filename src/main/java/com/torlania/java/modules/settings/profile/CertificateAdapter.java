/*
 * Shows one row per language in the list and reports each button tap through ItemListener, with
 * isPdf false for Share and true for Download. A tap on either button records that row's position
 * and rebinds every row, so only that row is drawn activated. The list is stored by reference, so
 * a caller that changes it must notify the adapter.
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
 * The languages whose certificate is achieved, each with Share (its image) and Download (its PDF).
 * The row tapped last stays marked until selectedPosition is cleared (-1).
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.ViewHolder> {
    /**
     * Holds an adapter position. It is public so the host can reset it, but the host must then
     * call notifyDataSetChanged before the old row is drawn without its mark.
     */
    public int selectedPosition = -1;
    private final Context context;
    private final List<ModelLanguage> languages;
    private final ItemListener listener;

    public CertificateAdapter(Context context, List<ModelLanguage> languages, ItemListener listener) {
        this.context = context;
        this.languages = languages;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_certificate, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ModelLanguage language = languages.get(position);
        holder.name.setText(language.getName());
        // Activation is set on every bind, to true or false, so a recycled view never keeps the
        // mark of the row it showed before.
        holder.itemView.setActivated(position == selectedPosition);
        // Each lambda captures the language of this bind; the position is not captured but read
        // from the holder when the button is tapped.
        holder.share.setOnClickListener(v -> select(holder, language, false));
        holder.download.setOnClickListener(v -> select(holder, language, true));
    }

    private void select(ViewHolder holder, ModelLanguage language, boolean isPdf) {
        // Reads the position at tap time rather than bind time, so it stays right if rows moved
        // since binding. During a layout change it can be NO_POSITION (-1), which then leaves no
        // row marked.
        selectedPosition = holder.getAdapterPosition();
        // A full rebind is needed because the previously marked row is not tracked: both the old
        // row and the new row must redraw.
        notifyDataSetChanged();
        // The listener is called only after the new mark is recorded.
        listener.checkCertificateStatus(language, isPdf);
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final View share;
        public final View download;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvLanguageName);
            share = itemView.findViewById(R.id.btnShare);
            download = itemView.findViewById(R.id.btnDownload);
        }
    }

    public interface ItemListener {
        void checkCertificateStatus(ModelLanguage language, boolean isPdf);
    }
}
