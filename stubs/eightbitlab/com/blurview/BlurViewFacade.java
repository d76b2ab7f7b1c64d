/*
 * Stand-in for BlurView's blur settings (see BlurView): what the blur would clear each frame with,
 * its algorithm and its radius. Nothing is blurred here, so the settings are taken and not kept.
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public class BlurViewFacade {
    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        return this;
    }

    public BlurViewFacade setBlurAlgorithm(RenderScriptBlur blurAlgorithm) {
        return this;
    }

    public BlurViewFacade setBlurRadius(float blurRadius) {
        return this;
    }
}
