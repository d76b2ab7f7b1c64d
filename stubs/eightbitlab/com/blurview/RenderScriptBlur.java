/*
 * Stand-in for BlurView's RenderScript blur algorithm (see BlurView);
 * RenderScript needs a device, so it blurs nothing.
 */
package eightbitlab.com.blurview;

import android.content.Context;

public class RenderScriptBlur {
    public RenderScriptBlur(Context context) {
    }
}
