/*
 * Abstract base for the onboarding pager screen that keeps its subscribe button, root layout and
 * view pager as fields, all set from the subclass's constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class OnboardingPagerBindingBase extends ViewDataBinding {
    public final Button btnSubscribe;
    public final LinearLayout rootLayout;
    public final ViewPager vp;

    protected OnboardingPagerBindingBase(DataBindingComponent bindingComponent, View root, Button btnSubscribe,
            LinearLayout rootLayout, ViewPager vp) {
        // Zero local field observers: nothing here is watched for changes.
        super(bindingComponent, root, 0);
        this.btnSubscribe = btnSubscribe;
        this.rootLayout = rootLayout;
        this.vp = vp;
    }
}
