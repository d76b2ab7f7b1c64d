/*
 * Second step of the notification image chain. It puts the downloaded bitmap into the background
 * views' ivBg slot, then starts the icon download into an IconTarget that keeps a link back to
 * this step.
 */
package notification.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import target.CustomDrawableTarget;
import com.bumptech.glide.Glide;

public final class BackgroundTarget extends CustomDrawableTarget<Bitmap> {

    public final NotificationImageTarget parent;

    public BackgroundTarget(NotificationImageTarget notificationImageTarget) {
        this.parent = notificationImageTarget;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource) {
        this.parent.backgroundViews.setImageViewBitmap(R.id.ivBg, resource);
        // The application context is used so the request is not tied to a screen's lifecycle.
        Glide.with(this.parent.context.getApplicationContext()).asBitmap().load(this.parent.iconUrl)
                .into(new IconTarget(this));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
