/*
 * Radio button built on the Material Components theme overlay and default style. It reads an
 * optional button tint and a flag asking for theme-derived colours. The constructor applies an
 * explicit buttonTint immediately. The flag takes effect only in onAttachedToWindow, and only if
 * no tint is set by then. setUseMaterialThemeColors switches between a tint list built from the
 * theme's surface, on-surface and activated colours, cached in materialTintList, and no tint at
 * all.
 */
package material.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import com.google.android.material.R;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * ColorStateList returns the colour of the first row whose states all match, and a negative id
     * requires that state to be absent. The rows pair by index with stateColors: enabled checked,
     * enabled unchecked, disabled checked, disabled unchecked.
     */
    public static final int[][] stateCombinations = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // The overlay wraps the context before the superclass receives it, so getContext() below
        // returns the themed context.
        super(
                MaterialThemeOverlay.wrap(
                        context, attributeSet, R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attributeSet,
                R.attr.radioButtonStyle);
        Context themedContext = getContext();
        TypedArray typedArray =
                ThemeEnforcement.obtainStyledAttributes(
                        themedContext,
                        attributeSet,
                        R.styleable.MaterialRadioButton,
                        R.attr.radioButtonStyle,
                        R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // The button tint is applied only when present, so a missing attribute leaves the
        // superclass tint as it is.
        if (typedArray.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    MaterialResources.getColorStateList(
                            themedContext,
                            typedArray,
                            R.styleable.MaterialRadioButton_buttonTint));
        }
        // The Material-colors flag is false when absent.
        useMaterialThemeColors =
                typedArray.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built on first use and then reused, so later theme changes do not rebuild it.
        if (materialTintList == null) {
            int controlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int onSurface = MaterialColors.getColor(
                    this,
                    R.attr.colorOnSurface);
            int surface = MaterialColors.getColor(
                    this,
                    R.attr.colorSurface);
            int[] stateColors = new int[4];
            // Each colour lays a theme colour over surface at an alpha: checked uses the activated
            // colour at full strength, unchecked uses on-surface at 54%, and both disabled states
            // use on-surface at 38%.
            stateColors[0] = MaterialColors.layer(surface, controlActivated, 1.0f);
            stateColors[1] = MaterialColors.layer(surface, onSurface, 0.54f);
            float disabledAlpha = 0.38f;
            stateColors[2] = MaterialColors.layer(surface, onSurface, disabledAlpha);
            stateColors[3] = MaterialColors.layer(surface, onSurface, disabledAlpha);
            materialTintList = new ColorStateList(stateCombinations, stateColors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The themed tint is used only when no tint is set yet, so a tint read in the constructor
        // wins over the flag.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Turning the flag off clears the tint entirely, including a tint that came from
            // buttonTint.
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    @Nullable
    public ColorStateList materialTintList;
}
