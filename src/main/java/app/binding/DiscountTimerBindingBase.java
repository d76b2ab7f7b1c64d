/*
 * Abstract binding for the discount timer layout that holds 19 views: an action button and image,
 * the frame root, two Lottie animation views, the linearTimer layout, and 13 TextViews for day,
 * hour, minute and second fields, three colons, the discount and a name. How the click listener is
 * applied is left to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class DiscountTimerBindingBase extends ViewDataBinding {
    public final AppCompatButton actionButton;
    public final FrameLayout rootLayout;
    public final ImageView actionImage;
    public final LottieAnimationView imageDiscount;
    public final LottieAnimationView ivBackground;
    public final LinearLayout linearTimer;
    public final TextView textColon;
    public final TextView textColonD;
    public final TextView textColonM;
    /**
     * Each of day, hour, minute and second has two views, textX and textTimeX; setting one leaves
     * the other unchanged.
     */
    public final TextView textDay;
    public final TextView textDiscount;
    public final TextView textHour;
    public final TextView textMinute;
    public final TextView textName;
    public final TextView textSecond;
    public final TextView textTimeDay;
    public final TextView textTimeHour;
    public final TextView textTimeMinute;
    public final TextView textTimeSecond;

    @Nullable
    protected View.OnClickListener mClickListener;

    /**
     * Arguments are positional and 13 of them are TextViews, so swapping two still compiles but
     * binds the wrong text; keep the order identical to the field list.
     */
    protected DiscountTimerBindingBase(DataBindingComponent bindingComponent, View root,
            AppCompatButton actionButton, FrameLayout rootLayout, ImageView actionImage,
            LottieAnimationView imageDiscount, LottieAnimationView ivBackground, LinearLayout linearTimer,
            TextView textColon, TextView textColonD, TextView textColonM, TextView textDay,
            TextView textDiscount, TextView textHour, TextView textMinute, TextView textName,
            TextView textSecond, TextView textTimeDay, TextView textTimeHour, TextView textTimeMinute,
            TextView textTimeSecond) {
        // 0: no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.actionImage = actionImage;
        this.imageDiscount = imageDiscount;
        this.ivBackground = ivBackground;
        this.linearTimer = linearTimer;
        this.textColon = textColon;
        this.textColonD = textColonD;
        this.textColonM = textColonM;
        this.textDay = textDay;
        this.textDiscount = textDiscount;
        this.textHour = textHour;
        this.textMinute = textMinute;
        this.textName = textName;
        this.textSecond = textSecond;
        this.textTimeDay = textTimeDay;
        this.textTimeHour = textTimeHour;
        this.textTimeMinute = textTimeMinute;
        this.textTimeSecond = textTimeSecond;
    }

    /**
     * Subclasses decide which of these views receive the listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
