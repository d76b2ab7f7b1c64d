/*
 * Shows each AvatarData entry as an image whose picture comes from AVATARS, indexed by the entry's
 * avatar string parsed as a number, and whose opacity marks the selected entry. A tap rewrites the
 * selected flag across the shared list, reports the tapped row's position to the listener, then
 * rebinds every row so the opacity follows the new choice.
 */
package account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.signup.AvatarData;

import java.util.List;

/**
 * The avatars of the avatar sheet; the chosen one is shown opaque. A tap chooses that avatar and
 * tells the listener.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.ViewHolder> {
    /** The avatar images, by position. */
    public static final int[] AVATARS = {R.drawable.ic_profile_1, R.drawable.ic_profile_2, R.drawable.ic_profile_3};
    private final Context context;
    /**
     * The caller's list, changed in place by taps, so the caller sees the new selected flags; its
     * size is the row count.
     */
    private final List<AvatarData> avatars;
    private final OnAvatarSelectedListener listener;

    public AvatarAdapter(Context context, List<AvatarData> avatars, OnAvatarSelectedListener listener) {
        this.context = context;
        this.avatars = avatars;
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_avatar, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AvatarData avatar = avatars.get(position);
        ImageView image = (ImageView) holder.itemView;
        // The avatar string must parse to 0, 1 or 2: "1" picks ic_profile_2, while non-numeric
        // text or any other number throws.
        image.setImageResource(AVATARS[Integer.parseInt(avatar.getAvatar())]);
        image.setAlpha(avatar.isSelected() ? 1f : 0.4f);
        image.setOnClickListener(v -> {
            for (AvatarData other : avatars) {
                // Compares by identity, so exactly the tapped entry ends selected even when two
                // entries hold equal data.
                other.setSelected(other == avatar);
            }
            listener.onAvatarSelected(holder.getAdapterPosition());
            // Rebinds all rows, not only the tapped one, because the previously selected row must
            // also drop to 0.4 opacity.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnAvatarSelectedListener {
        void onAvatarSelected(int position);

        /** The avatar sheet has closed. */
        void onDialogDismissed();
    }
}
