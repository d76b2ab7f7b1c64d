/*
 * Stand-in for BlurView's RenderScript blur algorithm (see eightbitlab.com.blurview.BlurView);
 * RenderScript needs a device, so it blurs nothing.
 */
package blur;

import android.content.Context;

public class RenderScriptBlur {
    public RenderScriptBlur(Context context) {
    }
}
