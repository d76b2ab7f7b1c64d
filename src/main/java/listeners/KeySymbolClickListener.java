package listeners;

import android.view.View;

import com.torlania.java.components.common.views.AccessoryView;

/** Click on one key of the AccessoryView: hands the key's symbol to the view's listener. */
public final class KeySymbolClickListener implements View.OnClickListener {
    public final AccessoryView accessoryView;
    public final String symbol;

    public KeySymbolClickListener(AccessoryView accessoryView, String symbol) {
        this.accessoryView = accessoryView;
        this.symbol = symbol;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at tap time, so one set later still gets taps; with none set, a tap
        // does nothing.
        if (accessoryView.listener != null) {
            accessoryView.listener.onSymbolClicked(symbol);
        }
    }
}
