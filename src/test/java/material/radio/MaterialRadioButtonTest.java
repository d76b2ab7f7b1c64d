/*
 * Checks how MaterialRadioButton picks its button tint. A buttonTint given in the attributes is
 * kept even with useMaterialThemeColors on. Theme colors alone give a four-state tint list once
 * the button is added to the activity's content view, and turning the flag off clears that list
 * again.
 */
package material.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.widget.FrameLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.CompoundButtonCompat;
import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MaterialRadioButtonTest {
    /**
     * Built through setup() so the activity is resumed and its android.R.id.content FrameLayout
     * exists for the buttons to join.
     */
    private final Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * A false flag puts 0 in the state set, which matches no attribute, so the lookup falls to
     * entries that don't need that state; e.g. state(tint, false, true) asks for {0,
     * state_checked}. The 0 default comes back when nothing matches.
     */
    private int state(ColorStateList tint, boolean enabled, boolean checked) {
        return tint.getColorForState(new int[]{enabled ? android.R.attr.state_enabled : 0,
                checked ? android.R.attr.state_checked : 0}, 0);
    }

    @Test
    public void buttonTintFromXmlIsApplied() {
        MaterialRadioButton button = new MaterialRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "@color/syntaxKeyword")
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(button);
        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        assertEquals(activity.getColor(R.color.syntaxKeyword), tint.getDefaultColor());
    }

    @Test
    public void materialThemeColorsTintTheFourStates() {
        MaterialRadioButton button = new MaterialRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").build());
        // Before the button is attached there is no tint list; the lines below show it appears
        // once the button is added.
        assertNull(CompoundButtonCompat.getButtonTintList(button));
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(button);

        ColorStateList tint = CompoundButtonCompat.getButtonTintList(button);
        TypedValue activated = new TypedValue();
        button.getContext().getTheme().resolveAttribute(R.attr.colorControlActivated, activated, true);
        assertEquals(activated.data, state(tint, true, true));
        int unchecked = state(tint, true, false);
        assertNotEquals(state(tint, true, true), unchecked);
        // Disabled looks the same whether checked or not, yet differs from enabled unchecked.
        assertEquals(state(tint, false, true), state(tint, false, false));
        assertNotEquals(unchecked, state(tint, false, false));

        button.setUseMaterialThemeColors(false);
        assertNull(CompoundButtonCompat.getButtonTintList(button));
    }
}
