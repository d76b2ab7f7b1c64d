/*
 * Abstract binding for the course next layout, holding a start button, the current and next course
 * title texts, a next-topic text and a back image, with no listener.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCourseNextBinding extends ViewDataBinding {
    public final Button buttonStart;
    public final TextView textCurrentCourseTitle;
    public final TextView textNextCourseTitle;
    public final TextView textNextTopic;
    public final ImageView toolbarMenuBack;

    protected BaseCourseNextBinding(DataBindingComponent bindingComponent, View root, Button buttonStart,
            TextView textCurrentCourseTitle, TextView textNextCourseTitle, TextView textNextTopic,
            ImageView toolbarMenuBack) {
        // The three TextView arguments share a type, so their order must match the fields or
        // titles land in the wrong view without a compile error.
        super(bindingComponent, root, 0);
        this.buttonStart = buttonStart;
        this.textCurrentCourseTitle = textCurrentCourseTitle;
        this.textNextCourseTitle = textNextCourseTitle;
        this.textNextTopic = textNextTopic;
        this.toolbarMenuBack = toolbarMenuBack;
    }
}
