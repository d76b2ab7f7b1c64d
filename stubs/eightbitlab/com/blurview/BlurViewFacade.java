/*
 * Stand-in for BlurView's blur settings (see BlurView): what the blur would clear each frame with,
 * its algorithm and its radius.
 */
package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;

public class BlurViewFacade {
    private Drawable frameClearDrawable;
    private RenderScriptBlur blurAlgorithm;
    private float blurRadius;

    public BlurViewFacade setFrameClearDrawable(Drawable frameClearDrawable) {
        this.frameClearDrawable = frameClearDrawable;
        return this;
    }

    public BlurViewFacade setBlurAlgorithm(RenderScriptBlur blurAlgorithm) {
        this.blurAlgorithm = blurAlgorithm;
        return this;
    }

    public BlurViewFacade setBlurRadius(float blurRadius) {
        this.blurRadius = blurRadius;
        return this;
    }
}
