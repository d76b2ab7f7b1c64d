/*
 * Last step of the image chain: it sets the icon on the background views and posts the
 * notification built from the values held by the first step.
 */
package notification.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import target.CustomDrawableTarget;

public final class FinalIconTarget extends CustomDrawableTarget<Bitmap> {

    public final IconTarget parent;

    public FinalIconTarget(IconTarget iconTarget) {
        this.parent = iconTarget;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource) {
        // Reaches the first step through three parent links: IconTarget, then BackgroundTarget,
        // then NotificationImageTarget.
        this.parent.parent.parent.backgroundViews.setImageViewBitmap(R.id.ivIcon, resource);
        // The builder is built only here, after every bitmap in the chain has been set.
        NotificationImageTarget target = this.parent.parent.parent;
        // All images are in place, so the notification can be shown now.
        NotificationHelper.showNotification(
                target.channelId,
                target.notificationId,
                target.notificationManager,
                target.flags,
                target.builder.build(),
                this.parent.parent.parent.timestamp
        );
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
