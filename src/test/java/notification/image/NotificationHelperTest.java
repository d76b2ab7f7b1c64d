/*
 * Drives NotificationHelper.start against a local HTTP server that serves two PNGs of different
 * widths. On success it expects exactly one notification with the given id, channel, time and
 * flags, whose normal and big RemoteViews each set the background bitmap and then the icon bitmap.
 * On failure the icon URL gets a 404 and nothing may be posted. The server's handler thread
 * records paths in requested, which the test thread reads while polling.
 */
package notification.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.ServerTest.waitUntil;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.RemoteViews;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import javax.imageio.ImageIO;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final ShadowNotificationManager notifications = shadowOf(manager);
    /**
     * Written on the server's handler thread and read on the test thread, hence a concurrent list;
     * 404 paths are recorded too.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private String url;

    /** Serves a 16x8 background and a 4x4 icon as PNG; any other path is a 404. */
    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; url is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            byte[] png = path.equals("/bg.png") ? png(16, 8) : path.equals("/icon.png") ? png(4, 4) : null;
            // A length of -1 sends no body, which the 404 needs; a 200 declares the exact PNG
            // size.
            exchange.sendResponseHeaders(png == null ? 404 : 200, png == null ? -1 : png.length);
            if (png != null) {
                exchange.getResponseBody().write(png);
            }
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
        // Glide.tearDown drops Glide's singleton so the next test, with its own application,
        // builds a fresh one.
        Glide.tearDown();
    }

    @Test
    public void bothViewsGetBackgroundThenIconAndOneNotificationIsPosted() throws Exception {
        NotificationHelper.start(context, url + "bg.png", url + "icon.png", "offers", 7,
                Notification.FLAG_AUTO_CANCEL, 1234L);
        // Polls the main looper until something is posted, then idles once more so no queued
        // main-thread work is left before counting.
        waitUntil(() -> notifications.size() > 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, notifications.size());
        Notification posted = notifications.getNotification(7);
        assertEquals("offers", posted.getChannelId());
        assertEquals("offers", manager.getNotificationChannel("offers").getId());
        assertEquals(1234L, posted.when);
        assertTrue((posted.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // The widths tell the images apart: 16 is the background and 4 is the icon. Each entry
        // therefore shows which bitmap went into which view, and in what order.
        List<String> filled = List.of(R.id.ivBg + ":16", R.id.ivIcon + ":4");
        assertEquals(filled, slots(posted.contentView));
        assertEquals(filled, slots(posted.bigContentView));
        // Exactly two requests, one per image, even though both views receive both bitmaps.
        assertEquals(List.of("/bg.png", "/icon.png"), requested);
    }

    @Test
    public void aFailedImageLoadPostsNothing() throws Exception {
        NotificationHelper.start(context, url + "bg.png", url + "missing.png", "offers", 7, 0, 0L);
        waitUntil(() -> requested.contains("/missing.png"));
        // Seeing the 404 request is not enough: the loop keeps idling for 500 ms so that a late
        // post would still be counted.
        long until = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(0, notifications.size());
    }

    private static byte[] png(int width, int height) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Only the size matters; the pixels keep their default value.
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The views' bitmap settings in the order they were made, as "viewId:bitmapWidth". */
    private static List<String> slots(RemoteViews views) throws Exception {
        List<String> slots = new ArrayList<>();
        // Reads the private mActions list by reflection. Every action must carry mViewId and
        // mBitmap, or field throws NoSuchFieldException, so the views are expected to hold only
        // bitmap settings.
        for (Object action : (List<?>) field(views, "mActions")) {
            slots.add(field(action, "mViewId") + ":" + ((Bitmap) field(action, "mBitmap")).getWidth());
        }
        return slots;
    }

    private static Object field(Object owner, String name) throws Exception {
        // Walks up the class chain because the field may be declared on a superclass; the loop
        // ends by returning or, past the last class, rethrowing.
        for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
