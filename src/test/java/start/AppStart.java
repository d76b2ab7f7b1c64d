package start;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.home.HomeFragment;
import com.torlania.java.modules.home.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (see README): Robolectric starts the app and its launcher screen against the
 * stand-in server at the app's base_url, waits for the home screen to load, then prints the texts
 * of its visible views. Not one of the tests; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After 15 seconds it prints whatever is on screen, loaded or not.
        long deadline = System.currentTimeMillis() + 15_000;
        HomeFragment home;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // The home fragment sits directly in the activity's content view.
            home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        } while ((home == null || home.binding.contentLayout.getVisibility() != View.VISIBLE)
                && System.currentTimeMillis() < deadline);
        View screen = activity.getWindow().getDecorView();
        // Gives the window a fixed 1080x1920 size and lays it out before it is read.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        print(screen);
    }

    private static void print(View view) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts print nothing. Only TextViews and groups are looked into.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
