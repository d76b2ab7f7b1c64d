/*
 * Checks the generated data-binding classes under Robolectric. Each listed layout must inflate
 * into exactly the expected binding class, with its view fields filled and no tags left on the
 * views or the root. Variable 2 is set to a click listener, which must reach the named views in
 * click order and be removed again by null. Further tests cover the rebind that setClickListener
 * posts to the main looper, setContentView placing the root in the content frame, and an included
 * binding that is invalidated and executed along with its parent. The shared activity supplies the
 * inflater's context, and views reads public binding fields by name through reflection.
 */
package app.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Built and taken through setup as a field initializer, so each test method, run on its own
     * JUnit instance, gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Passes a null parent with attachToRoot false, so the root stays detached. The generic return
     * lets callers assign the result straight to a concrete binding type without a cast.
     */
    private <T extends ViewDataBinding> T inflate(int layoutId) {
        return DataBindingUtil.inflate(LayoutInflater.from(activity), layoutId, null, false);
    }

    /**
     * Reads each name as a public field of the runtime binding class and keeps the order given.
     * For example, "actionButton", "actionImage" yields a two-view list in that order, which the
     * click test compares with the order the listener saw. A name that is not a public field makes
     * getField throw, which fails the test.
     */
    private static List<View> views(ViewDataBinding binding, String... names) throws Exception {
        List<View> views = new ArrayList<>();
        for (String name : names) {
            views.add((View) binding.getClass().getField(name).get(binding));
        }
        return views;
    }

    @Test
    public void eachLayoutInflatesToItsBindingWithEveryMappedView() throws Exception {
        // Map.ofEntries builds an immutable map that throws on a duplicate key and keeps no order,
        // so layouts are checked in no fixed sequence.
        Map<Integer, Class<?>> layouts = Map.ofEntries(
                Map.entry(R.layout.activity_benefits_banner_detail, ButtonsToolbarBinding.class),
                Map.entry(R.layout.certificate_list, CertificateListBinding.class),
                Map.entry(R.layout.claim_reward, ClaimRewardBinding.class),
                Map.entry(R.layout.code_view, CodeViewBinding.class),
                Map.entry(R.layout.course_next, CourseNextBinding.class),
                Map.entry(R.layout.discount_timer, DiscountTimerBinding.class),
                Map.entry(R.layout.activity_in_app_promotion, GraphicItemBinding.class),
                Map.entry(R.layout.loading_dialog, LoadingDialogBinding.class),
                Map.entry(R.layout.login_header, LoginHeaderBinding.class),
                Map.entry(R.layout.onboarding, OnboardingBinding.class),
                Map.entry(R.layout.onboarding_pager, OnboardingPagerBinding.class),
                Map.entry(R.layout.activity_profile_v2, ProfileBinding.class),
                Map.entry(R.layout.bs_recover_password, ResetPasswordBinding.class),
                Map.entry(R.layout.shimmer_logo, ShimmerLogoBinding.class),
                Map.entry(R.layout.toolbar, ToolbarBinding.class),
                Map.entry(R.layout.unlock_card, UnlockCardBinding.class),
                Map.entry(R.layout.activity_full_screen_video, VideoBinding.class));
        for (Map.Entry<Integer, Class<?>> layout : layouts.entrySet()) {
            ViewDataBinding binding = inflate(layout.getKey());
            // assertSame on Class objects accepts only the exact class, not a subclass.
            assertSame(layout.getValue(), binding.getClass());
            // Inspects the fields declared on the superclass of the binding's class and checks
            // only those whose type is a View or a View subtype.
            for (Field field : binding.getClass().getSuperclass().getDeclaredFields()) {
                if (View.class.isAssignableFrom(field.getType())) {
                    View view = (View) field.get(binding);
                    // The failure message has the form "BindingName.fieldName", so a null view
                    // points straight at the unmapped field.
                    assertNotNull(layout.getValue().getSimpleName() + "." + field.getName(), view);
                    assertEquals(null, view.getTag());
                }
            }
            assertEquals(null, binding.getRoot().getTag());
        }
    }

    @Test
    public void clickListenerReachesEveryBoundViewAndNullClearsIt() throws Exception {
        // Each array names the fields expected to carry the listener. Nine layouts fit within the
        // ten pairs that Map.of accepts.
        Map<Integer, String[]> clickable = Map.of(
                R.layout.activity_benefits_banner_detail, new String[]{"firstButton", "secondButton"},
                R.layout.claim_reward, new String[]{"actionImage"},
                R.layout.code_view, new String[]{"button"},
                R.layout.discount_timer, new String[]{"actionButton", "actionImage"},
                R.layout.activity_in_app_promotion, new String[]{"actionButton", "actionImage"},
                R.layout.login_header, new String[]{"actionButton", "actionText"},
                R.layout.activity_profile_v2, new String[]{"actionLayout", "actionImage"},
                R.layout.bs_recover_password, new String[]{"actionButton"},
                R.layout.activity_full_screen_video, new String[]{"imageView", "textView"});
        for (Map.Entry<Integer, String[]> layout : clickable.entrySet()) {
            ViewDataBinding binding = inflate(layout.getKey());
            List<View> clicked = new ArrayList<>();
            // setVariable returns true only if the binding knows variable 2, so a layout without
            // it fails here. The method reference adds each clicked view to clicked.
            assertTrue(binding.setVariable(2, (View.OnClickListener) clicked::add));
            // Setting the variable only marks bindings as pending. executePendingBindings applies
            // them synchronously, so the listeners exist before any click.
            assertTrue(binding.hasPendingBindings());
            binding.executePendingBindings();
            assertFalse(binding.hasPendingBindings());
            List<View> views = views(binding, layout.getValue());
            for (View view : views) {
                // performClick returns true only when a click listener actually ran.
                assertTrue(view.performClick());
            }
            // List equality checks both that every view reached the one listener and that each was
            // recorded once, in click order.
            assertEquals(views, clicked);

            // After null is applied, the views must have no listener at all, not merely one that
            // ignores clicks.
            binding.setVariable(2, null);
            binding.executePendingBindings();
            for (View view : views) {
                assertFalse(view.hasOnClickListeners());
            }
        }
    }

    @Test
    public void setClickListenerRebindsOnTheMainLooper() {
        CodeViewBinding binding = inflate(R.layout.code_view);
        List<View> clicked = new ArrayList<>();
        // Unlike setVariable followed by executePendingBindings, the setter only schedules the
        // rebind, so the button has no listener until the main looper is idled.
        binding.setClickListener(clicked::add);
        assertFalse(binding.button.hasOnClickListeners());
        shadowOf(Looper.getMainLooper()).idle();
        binding.button.performClick();
        assertEquals(List.of(binding.button), clicked);
    }

    @Test
    public void setContentViewBindsTheActivityContent() {
        ProfileBinding binding = DataBindingUtil.setContentView(activity, R.layout.activity_profile_v2);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(content.getChildAt(0), binding.getRoot());
        // The field is named rvTotalCertificates, but it must be the same view the activity finds
        // under id recycler_languages.
        assertSame(activity.findViewById(R.id.recycler_languages), binding.rvTotalCertificates);
    }

    @Test
    public void includedDescriptionIsInvalidatedAndExecutedWithTheList() {
        CertificateListBinding binding = inflate(R.layout.certificate_list);
        CertiDescBinding description = binding.mboundView2;
        // The included description shows its string resource straight after inflation, before any
        // bindings are executed.
        assertEquals(activity.getString(R.string.certificate_description),
                ((android.widget.TextView) description.getRoot()).getText().toString());
        // Executing the parent also executes the included binding, leaving neither pending.
        binding.executePendingBindings();
        assertFalse(description.hasPendingBindings());

        // invalidateAll on the parent marks the child pending too; idling the main looper runs the
        // scheduled rebind for both.
        binding.invalidateAll();
        assertTrue(description.hasPendingBindings());
        assertTrue(binding.hasPendingBindings());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(description.hasPendingBindings());
        assertFalse(binding.hasPendingBindings());
    }
}
