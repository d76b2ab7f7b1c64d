package notification.image;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.bumptech.glide.Glide;

/** Starts the picture notification chain and posts its notification at the end. */
public final class NotificationHelper {
    private NotificationHelper() {
    }

    /**
     * Loads the background and the icon into both views of a picture notification, then posts it.
     * Nothing is posted if an image fails to load.
     */
    public static void start(Context context, String backgroundUrl, String iconUrl, String channelId,
                             int notificationId, int flags, long timestamp) {
        // Two separate view sets from the same layout, one for the collapsed and one for the
        // expanded notification. The target fills both with each image.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_image);
        RemoteViews bigViews = new RemoteViews(context.getPackageName(), R.layout.notification_image);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setCustomContentView(views)
                .setCustomBigContentView(bigViews);
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The application context ties the load to the app rather than to the caller's screen. The
        // target loads the icon next and posts at the end, so nothing is posted if a load fails.
        Glide.with(context.getApplicationContext()).asBitmap().load(backgroundUrl)
                .into(new NotificationImageTarget(views, context, backgroundUrl, bigViews, iconUrl, channelId,
                        notificationId, notificationManager, flags, builder, timestamp));
    }

    /**
     * Posts the notification on its channel, made first where the platform has channels (named
     * after its id). The flags are added to the notification's own, the timestamp is its time.
     */
    public static void showNotification(String channelId, int notificationId, NotificationManager notificationManager,
                                        int flags, Notification notification, long timestamp) {
        // Channels exist only from Android 8 (API 26). Creating a channel whose id already exists
        // keeps the user's settings, so this can run on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // OR keeps the flags the builder already set.
        notification.flags |= flags;
        notification.when = timestamp;
        notificationManager.notify(notificationId, notification);
    }
}
