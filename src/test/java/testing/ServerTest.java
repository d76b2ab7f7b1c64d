package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import com.bumptech.glide.Glide;
import com.torlania.java.PhApplication;
import com.torlania.java.repository.network.ApiRepository;
import java.lang.reflect.Field;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import server.ApiServer;

/** A Robolectric test against the stand-in server, started in-process on a free port. */
public abstract class ServerTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(0);
        // Each test's server has a new port, so the app's repository is pointed at it again every
        // time.
        PhApplication.instance.apiRepository = ApiRepository.create(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Glide, FileProvider and the snackbar queue keep what they set up statically, but each test has
     * its own app, folders and screens.
     */
    @After
    public void forgetLibraryState() throws Exception {
        Glide.tearDown();
        // FileProvider caches its path roots statically. Clearing them makes it read them again
        // for this test's app and folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Drops the static snackbar queue so a snackbar left waiting does not carry into the next
        // test.
        snackbarField("snackbarManager").set(null, null);
    }

    /** Writes the objects to the app's local store. */
    public static void store(Object... objects) {
        // Initialised on every call because each test has its own application.
        Realm.init(RuntimeEnvironment.getApplication());
        try (Realm realm = Realm.getInstance(new RealmConfiguration.Builder().build())) {
            // Objects whose primary key is already stored replace the stored ones.
            realm.executeTransaction(r -> r.copyToRealmOrUpdate(List.of(objects)));
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails the test if the deadline passed before the condition held.
        assertTrue(done.getAsBoolean());
    }

    /** The text of the newest snackbar in the window that holds the view, once one shows (2 s at most). */
    public static String snackbarText(View view) {
        String text = null;
        // 100 tries with 20 ms pauses give the 2 seconds.
        for (int tries = 0; text == null && tries < 100; tries++) {
            if (snackbarWaiting()) {
                // The next snackbar shows once the one before it has slid away, as the clock moves on.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                continue;
            }
            shadowOf(Looper.getMainLooper()).idle();
            text = newestSnackbarText(view.getRootView());
            // No pause once text is found; the loop then ends.
            LockSupport.parkNanos(text == null ? 20_000_000 : 0);
        }
        return text;
    }

    private static boolean snackbarWaiting() {
        try {
            Object snackbars = snackbarField("snackbarManager").get(null);
            // A queued next snackbar means the current one has not gone yet.
            return snackbars != null && snackbarField("nextSnackbar").get(snackbars) != null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A field of Material's snackbar queue: its static instance, or that instance's next snackbar. */
    private static Field snackbarField(String name) throws ReflectiveOperationException {
        Field field = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    private static String newestSnackbarText(View view) {
        String text = null;
        if (view.getId() == com.google.android.material.R.id.snackbar_text) {
            text = ((TextView) view).getText().toString();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String child = newestSnackbarText(((ViewGroup) view).getChildAt(i));
                // A later child replaces an earlier find, so the last match in tree order counts
                // as newest.
                text = child == null ? text : child;
            }
        }
        return text;
    }
}
