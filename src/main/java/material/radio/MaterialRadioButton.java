package material.radio;

import styleable.RadioButtonStyleables;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.R;
import androidx.core.widget.CompoundButtonCompat;

import resources.ColorStateListResolver;

import com.google.android.material.internal.ThemeEnforcement;

import theme.MaterialThemeWrapper;

import color.ThemeColorUtils;

public final class MaterialRadioButton extends AppCompatRadioButton {
    /**
     * Row order must match the four colors built in getMaterialThemeColorsTintList index by index.
     * A negative attribute id matches when that state is absent, so row 1 is enabled and
     * unchecked.
     */
    public static final int[][] stateCombinations = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public boolean useMaterialThemeColors;

    public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        // The context is wrapped before it reaches the superclass so the Material radio button
        // style applies even when the host theme lacks it. getContext() afterwards returns the
        // wrapped context.
        super(
                MaterialThemeWrapper.wrap(
                        context, attributeSet, R.attr.radioButtonStyle,
                        application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.style.Widget_MaterialComponents_CompoundButton_RadioButton),
                attributeSet,
                R.attr.radioButtonStyle);
        Context context2 = getContext();
        TypedArray typedArray =
                ThemeEnforcement.obtainStyledAttributes(
                        context2,
                        attributeSet,
                        RadioButtonStyleables.MATERIAL_RADIO_BUTTON,
                        R.attr.radioButtonStyle,
                        application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 of the styleable is the button tint. It is applied only when present, so a
        // missing attribute leaves the superclass tint as it is.
        if (typedArray.hasValue(0)) {
            CompoundButtonCompat.setButtonTintList(
                    this,
                    ColorStateListResolver.getColorStateList(
                            context2,
                            typedArray,
                            0));
        }
        // Index 1 is the Material-colors flag, false when absent.
        useMaterialThemeColors =
                typedArray.getBoolean(1, false);
        typedArray.recycle();
    }

    /**
     * Built once and cached in materialTintList, so later theme color changes are not seen until
     * the field is cleared. A checked, enabled button gets controlActivated fully over surface. An
     * unchecked, enabled button gets onSurface at 54%. Both disabled rows get onSurface at 38%.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int controlActivated = ThemeColorUtils.getColor(R.attr.colorControlActivated, this);
            int onSurface = ThemeColorUtils.getColor(
                    application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.attr.colorOnSurface,
                    this);
            int surface = ThemeColorUtils.getColor(
                    application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R.attr.colorSurface,
                    this);
            int[] stateColors = new int[4];
            stateColors[0] = ThemeColorUtils.layer(1.0f, surface, controlActivated);
            stateColors[1] = ThemeColorUtils.layer(0.54f, surface, onSurface);
            float disabledAlpha = 0.38f;
            stateColors[2] = ThemeColorUtils.layer(disabledAlpha, surface, onSurface);
            stateColors[3] = ThemeColorUtils.layer(disabledAlpha, surface, onSurface);
            materialTintList = new ColorStateList(stateCombinations, stateColors);
        }
        return materialTintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The themed tint is used only when no tint is set yet, so a tint read from index 0 in the
        // constructor wins over the flag.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    /**
     * Passing false clears any button tint, including one set from XML.
     */
    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    @Nullable
    public ColorStateList materialTintList;
}
