/*
 * Tests the one-time-offer UI under Robolectric against the ServerTest server. The first test
 * gives OnetimeOfferAdapter two offers, each built from a colour-resource pair, a description and
 * a drawable, and checks that the second row shows its text, a gradient of the two colours and an
 * image that loads asynchronously. The second test sends the same purchase through both offer
 * activities for a signed-in user. Each time it expects a toast, the progress bar shown and then
 * hidden, and a bottom sheet whose button sends one failure report to the server.
 */
package app.offers.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.signin.UserManager;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.android.billingclient.api.Purchase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlania.java.models.pro.ModelOnetimeOffer;
import com.torlania.java.models.signup.ModelUser;
import com.torlania.java.modules.pro.SingleTimeOffer1Activity;
import com.torlania.java.modules.pro.SingleTimeOfferActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import testing.ServerTest;

@RunWith(RobolectricTestRunner.class)
public class OneTimeOffersTest extends ServerTest {

    @Test
    public void adapterListsEachOfferWithItsGradientTextAndImage() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        list.setAdapter(new OnetimeOfferAdapter(host, new ArrayList<>(List.of(
                new ModelOnetimeOffer(new Pair<>(R.color.color01, R.color.color02), "Half price", R.drawable.ic_lifetime_offer),
                new ModelOnetimeOffer(new Pair<>(R.color.color31, R.color.color32), "A course free", R.drawable.ic_profile_1)))));
        // Idling the main looper lets the RecyclerView lay out and bind both rows before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("A course free", ((TextView) row.findViewById(R.id.textDescription)).getText().toString());
        // The row background must be a GradientDrawable whose colours are the pair's two resolved
        // colours in order: color31 first, then color32.
        assertArrayEquals(new int[]{host.getColor(R.color.color31), host.getColor(R.color.color32)},
                ((GradientDrawable) row.getBackground()).getColors());
        ImageView image = row.findViewById(R.id.imageOffer);
        // The image is set later than the text, so the test polls with waitUntil instead of
        // checking at once.
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void offerScreensHandleTheServersRefusalAndTheFailureReport() throws Exception {
        server.addUser("ana@example.com", "secret123");
        UserManager.getInstance().setUser(new ModelUser("u1", "Ana", "ana@example.com"));
        // The same steps run on SingleTimeOfferActivity and on its subclass
        // SingleTimeOffer1Activity.
        for (Class<? extends SingleTimeOfferActivity> screenClass : List.of(SingleTimeOfferActivity.class, SingleTimeOffer1Activity.class)) {
            SingleTimeOfferActivity screen = Robolectric.buildActivity(screenClass).setup().get();
            // Counting the dialogs already shown lets the wait below detect only the sheet raised
            // in this pass, not the one left from the previous screen.
            int shown = ShadowDialog.getShownDialogs().size();
            screen.handlePurchase(new Purchase("GPA.9", List.of("course_java"), "token-9", 1));
            // The progress bar must be visible as soon as handlePurchase returns, before any
            // server reply.
            assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
            waitUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
            assertEquals(screen.getString(R.string.unable_to_verify_sub), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, screen.progressBar.getVisibility());
            BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
            // Taking the count first means each pass expects exactly one more failure report once
            // Got it is pressed.
            int reports = server.paymentFailures.size();
            sheet.findViewById(R.id.btnGotIt).performClick();
            waitUntil(() -> !sheet.isShowing());
            assertEquals(reports + 1, server.paymentFailures.size());
            assertEquals(null, snackbarText(screen.progressBar));
        }
        // One purchase per screen reaches the server even though neither is verified.
        assertEquals(2, server.purchases.size());
    }
}
