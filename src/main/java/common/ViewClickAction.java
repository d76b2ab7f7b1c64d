package common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.settings.fragments.BetaListAdapter;

import com.torlania.java.modules.pro.LifetimeIntroActivity;
import com.torlania.java.modules.pro.LifetimeOfferActivity;

/**
 * A click that does the action its number names on its target: 10 sets up the lifetime offer's
 * billing again, 11 checks the lifetime intro's network again, 13 opens the link of a beta list
 * row.
 */
public final class ViewClickAction implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ViewClickAction(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 10:
                ((LifetimeOfferActivity) target).startBillingSetup();
                break;
            case 11:
                ((LifetimeIntroActivity) target).refreshContent();
                break;
            case 13: {
                BetaListAdapter.BetaViewHolder holder = (BetaListAdapter.BetaViewHolder) target;
                BetaListAdapter adapter = (BetaListAdapter) holder.getBindingAdapter();
                String url = adapter.items.get(holder.getBindingAdapterPosition()).url;
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            }
        }
    }
}
