/*
 * Abstract binding for the unlock card layout, holding the card, the linear root layout and the
 * tvUnlock text, with no listener or variables.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseUnlockCardBinding extends ViewDataBinding {
    public final CardView layoutMain;
    public final LinearLayout rootLayout;
    public final TextView tvUnlock;

    protected BaseUnlockCardBinding(DataBindingComponent bindingComponent, View root, CardView layoutMain,
            LinearLayout rootLayout, TextView tvUnlock) {
        // 0: this binding tracks no observable local fields.
        super(bindingComponent, root, 0);
        this.layoutMain = layoutMain;
        this.rootLayout = rootLayout;
        this.tvUnlock = tvUnlock;
    }
}
