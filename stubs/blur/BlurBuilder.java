/*
 * Stand-in for BlurView's blur settings (see eightbitlab.com.blurview.BlurView): what the blur
 * would clear each frame with, its algorithm and its radius.
 */
package blur;

import android.graphics.drawable.Drawable;

public class BlurBuilder {
    public Drawable frameClearDrawable;
    public RenderScriptBlur blurAlgorithm;
    public float blurRadius;
}
