/*
 * Third step of the image chain: it sets the icon bitmap on the main views, then loads the same
 * icon URL again so FinalIconTarget can set it on the background views.
 */
package notification.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import target.CustomDrawableTarget;
import com.bumptech.glide.Glide;

public final class IconTarget extends CustomDrawableTarget<Bitmap> {

    public final BackgroundTarget parent;

    public IconTarget(BackgroundTarget backgroundTarget) {
        this.parent = backgroundTarget;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource) {
        // parent.parent is the NotificationImageTarget that holds both view sets and the URLs.
        this.parent.parent.views.setImageViewBitmap(R.id.ivIcon, resource);
        Glide.with(this.parent.parent.context.getApplicationContext()).asBitmap().load(this.parent.parent.iconUrl)
                .into(new FinalIconTarget(this));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
