/*
 * Tests PurchaseVerifyCallback around sign-up. In the first case, a purchase is saved as JSON, a
 * guest signs up by email, and verification fails. The new account's id must reach the server with
 * the purchase, a toast must show, "PurchaseVerifyFailed" must be logged and the screen must still
 * finish. In the second case, a successful response is given straight to the callback, which must
 * finish SignUpActivity and log a "PurchaseStatus" event containing "VerifiedSuccess".
 */
package app.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import com.android.billingclient.api.Purchase;
import com.google.gson.Gson;
import com.torlania.java.models.course.coursepricing.ModelSingleCoursePriceResponse;
import com.torlania.java.modules.signup.GuestSignupActivity;
import com.torlania.java.modules.signup.SignUpActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import retrofit2.Response;
import testing.ServerTest;
import utils.AnalyticsUtils;

@RunWith(RobolectricTestRunner.class)
public class PurchaseVerifyCallbackTest extends ServerTest {

    /**
     * Analytics events are read back from the log lines under tag "Analytics" and matched by the
     * start of each message.
     */
    private static boolean logged(String event) {
        return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.startsWith(event));
    }

    @Test
    public void guestPurchaseGoesWithTheNewAccountAndSignUpContinuesEitherWay() throws Exception {
        Purchase purchase = new Purchase("GPA.2", List.of("lifetime_offer"), "token-2", 1);
        // The purchase is saved as its Gson JSON before the sign-up screen is built.
        AnalyticsUtils.savePurchaseJson(new Gson().toJson(purchase));
        GuestSignupActivity signUp = Robolectric.buildActivity(GuestSignupActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.etEmail)).setText("cy@example.com");
        ((EditText) signUp.findViewById(R.id.etPassword)).setText("longpass1");
        signUp.findViewById(R.id.btnEmailSignIn).performClick();
        waitUntil(signUp::isFinishing);
        assertEquals(signUp.getString(R.string.unable_to_verify_sub), ShadowToast.getTextOfLatestToast());
        // The first purchase the server recorded carries the new user's id in its "token" field.
        assertEquals(UserManager.getInstance().getUser().getUserid(), server.purchases.get(0).get("token").getAsString());
        assertTrue(logged("PurchaseVerifyFailed"));

        SignUpActivity verified = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // The callback is invoked directly with a null Call and a successful response holding an
        // empty model, so no request is made.
        new PurchaseVerifyCallback(verified, purchase).onResponse(null, Response.success(new ModelSingleCoursePriceResponse()));
        assertTrue(verified.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.startsWith("PurchaseStatus") && log.msg.contains("VerifiedSuccess")));
    }
}
