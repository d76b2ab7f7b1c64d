/*
 * Abstract base for the profile screen. It holds the twelve views a subclass passes to its
 * constructor, from the blur overlay and profile picture to the two certificate lists and the user
 * name. It leaves setting the click listener to the subclass. The constructor only stores the
 * references and tells the superclass that there are no observed fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torlania.java.custom.view.CircleImageView;
import eightbitlab.com.blurview.BlurView;

public abstract class ProfileBindingBase extends ViewDataBinding {
    public final BlurView blurView;
    public final FrameLayout actionLayout;
    public final CircleImageView imgProfile;
    public final ImageView actionImage;
    public final ImageView imgCertificate;
    public final LinearLayout viewProgress;
    public final RecyclerView rvCertificates;
    public final RecyclerView rvTotalCertificates;
    public final NestedScrollView scrollView;
    public final TextView tvAchievedCertificates;
    public final TextView tvTotalCertificates;
    public final TextView tvUserName;

    /**
     * Nothing in this base class reads or writes this field; it is there for subclasses.
     */
    @Nullable
    protected View.OnClickListener mClickListener;

    protected ProfileBindingBase(DataBindingComponent bindingComponent, View root, BlurView blurView,
            FrameLayout actionLayout, CircleImageView imgProfile, ImageView actionImage,
            ImageView imgCertificate, LinearLayout viewProgress, RecyclerView rvCertificates,
            RecyclerView rvTotalCertificates, NestedScrollView scrollView, TextView tvAchievedCertificates,
            TextView tvTotalCertificates, TextView tvUserName) {
        // Zero: no observable fields are registered.
        super(bindingComponent, root, 0);
        this.blurView = blurView;
        this.actionLayout = actionLayout;
        this.imgProfile = imgProfile;
        this.actionImage = actionImage;
        this.imgCertificate = imgCertificate;
        this.viewProgress = viewProgress;
        this.rvCertificates = rvCertificates;
        this.rvTotalCertificates = rvTotalCertificates;
        this.scrollView = scrollView;
        this.tvAchievedCertificates = tvAchievedCertificates;
        this.tvTotalCertificates = tvTotalCertificates;
        this.tvUserName = tvUserName;
    }

    /**
     * Subclasses supply the body. The parameter may be null, so an implementation has to accept
     * that.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
