/*
 * Stand-in for eightbitlab's BlurView (com.github.Dimezis:BlurView), which no registry here serves
 * and whose blur needs RenderScript on a device. A plain FrameLayout that shows its children unblurred.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout {
    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
