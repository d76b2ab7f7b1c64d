/*
 * Abstract binding for the loading dialog: a loading layout with a NumberProgressBar, an error
 * layout, and retry and close texts, all held as fields with nothing else bound.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimajia.numberprogressbar.NumberProgressBar;

public abstract class BaseLoadingDialogBinding extends ViewDataBinding {
    public final TextView btnClose;
    public final TextView btnRetry;
    public final LinearLayout layoutError;
    public final LinearLayout layoutLoading;
    public final NumberProgressBar progressBar;

    protected BaseLoadingDialogBinding(DataBindingComponent bindingComponent, View root, TextView btnClose,
            TextView btnRetry, LinearLayout layoutError, LinearLayout layoutLoading,
            NumberProgressBar progressBar) {
        // btnClose and btnRetry are both TextViews, so swapping those two arguments compiles but
        // wires the wrong views.
        super(bindingComponent, root, 0);
        this.btnClose = btnClose;
        this.btnRetry = btnRetry;
        this.layoutError = layoutError;
        this.layoutLoading = layoutLoading;
        this.progressBar = progressBar;
    }
}
