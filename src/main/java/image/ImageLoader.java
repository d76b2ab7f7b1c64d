package image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/** The app's entry point to Glide. */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** Glide's request manager for the context. */
    public static RequestManager with(Context context) {
        return Glide.with(context);
    }
}
