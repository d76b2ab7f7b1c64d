package styleable;

import com.google.android.material.R;

public final class RadioButtonStyleables {
    /**
     * Material's MaterialRadioButton attributes in the order MaterialRadioButton reads them: index 0
     * is buttonTint, index 1 is useMaterialThemeColors.
     */
    public static final int[] MATERIAL_RADIO_BUTTON = {R.attr.buttonTint, R.attr.useMaterialThemeColors};

    private RadioButtonStyleables() {
    }
}
