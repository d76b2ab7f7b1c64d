/*
 * Abstract binding for the code view layout that holds a CodeHighlighterEditText, a BetterWebView,
 * a button, a toolbar with its title text and the coordinator layout, and leaves to a subclass how
 * its click listener is applied.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torlania.java.components.common.views.codehighlighter.CodeHighlighterEditText;
import com.torlania.java.custom.view.BetterWebView;

public abstract class BaseCodeViewBinding extends ViewDataBinding {
    public final Button button;
    public final CodeHighlighterEditText code;
    public final CoordinatorLayout coordinatorLayout;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final BetterWebView webviewOutput;

    /**
     * Nullable, matching setClickListener, which accepts null.
     */
    @Nullable
    protected View.OnClickListener mClickListener;

    protected BaseCodeViewBinding(DataBindingComponent bindingComponent, View root, Button button,
            CodeHighlighterEditText code, CoordinatorLayout coordinatorLayout, Toolbar toolbar,
            TextView toolbarTitle, BetterWebView webviewOutput) {
        // 0: no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.button = button;
        this.code = code;
        this.coordinatorLayout = coordinatorLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.webviewOutput = webviewOutput;
    }

    /**
     * Declared abstract so the subclass for this layout decides which views receive the listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
