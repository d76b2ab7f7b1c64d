/*
 * Loads images into two RemoteViews one download at a time and posts the notification when the
 * chain ends. The bitmap delivered to this target is the first step. Each step's onResourceReady
 * sets one image and starts the next Glide load into a new target that links to the previous one,
 * in the order this class, BackgroundTarget, IconTarget, FinalIconTarget. The targets share no
 * state except this object's fields. A later load starts only from onResourceReady, so if any load
 * never reaches it, the notification is not shown.
 */
package notification.image;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;


import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import target.CustomDrawableTarget;
import com.bumptech.glide.Glide;

// First step of a chain that loads the images into both notification views one after another
// and shows the notification once the last one is set.
public final class NotificationImageTarget extends CustomDrawableTarget<Bitmap> {

    /**
     * views receives the first bitmap and the first icon load, while backgroundViews receives the
     * backgroundUrl image and the second icon load.
     */
    public final RemoteViews views;
    public final Context context;
    public final String backgroundUrl;
    public final RemoteViews backgroundViews;
    public final String iconUrl;
    public final String channelId;
    public final int notificationId;
    public final NotificationManager notificationManager;
    public final int flags;
    public final NotificationCompat.Builder builder;
    public final long timestamp;

    public NotificationImageTarget(final RemoteViews views, Context context, String backgroundUrl, RemoteViews backgroundViews,
                                   String iconUrl, String channelId, int notificationId, NotificationManager notificationManager,
                                   int flags, NotificationCompat.Builder builder, long timestamp) {
        this.views = views;
        this.context = context;
        this.backgroundUrl = backgroundUrl;
        this.backgroundViews = backgroundViews;
        this.iconUrl = iconUrl;
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.notificationManager = notificationManager;
        this.flags = flags;
        this.builder = builder;
        this.timestamp = timestamp;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource) {
        this.views.setImageViewBitmap(R.id.ivBg, resource);
        Glide.with(this.context.getApplicationContext()).asBitmap().load(this.backgroundUrl)
                .into(new BackgroundTarget(this));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
