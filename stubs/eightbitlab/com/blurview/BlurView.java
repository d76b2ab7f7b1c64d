/*
 * Stand-in for eightbitlab's BlurView (com.github.Dimezis:BlurView), which no registry here serves
 * and whose blur needs RenderScript on a device. A plain FrameLayout that shows its children unblurred;
 * it keeps whether the blur is on.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    private final BlurViewFacade blurViewFacade = new BlurViewFacade();
    public boolean blurEnabled;

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Blurs what the root shows behind this view, with the settings the caller then fills in. */
    public BlurViewFacade setupWith(ViewGroup root) {
        blurEnabled = true;
        return blurViewFacade;
    }

    public void setBlurEnabled(boolean enabled) {
        blurEnabled = enabled;
    }
}
