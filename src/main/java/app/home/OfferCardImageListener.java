package app.home;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hears how the offer card's image loaded: a loaded image sets the card's height to its own
 * proportions; a failed one leaves Glide to show the error image.
 */
public final class OfferCardImageListener implements RequestListener<Drawable> {
    public final ImageView imageView;

    public OfferCardImageListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // false lets Glide go on to show its error image.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                                   boolean isFirstResource) {
        // Lets the view take the image's proportions, and only once an image has loaded, so a
        // failed load keeps the old bounds.
        imageView.setAdjustViewBounds(true);
        // false still lets Glide put the image on the target.
        return false;
    }
}
