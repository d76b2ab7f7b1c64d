/*
 * Abstract binding for the full screen video layout that holds the video view, a progress bar, a
 * text, an image and the root layout, plus a click listener for a subclass to apply.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityFullScreenVideoBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextView textView;
    public final VideoView videoView;

    /**
     * Nullable, matching setClickListener, which accepts null.
     */
    @Nullable
    protected View.OnClickListener mClickListener;

    protected ActivityFullScreenVideoBinding(DataBindingComponent bindingComponent, View root,
            AppCompatImageView imageView, RelativeLayout rootLayout, ProgressBar progressBar,
            TextView textView, VideoView videoView) {
        // 0: no observable local fields are tracked.
        super(bindingComponent, root, 0);
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.textView = textView;
        this.videoView = videoView;
    }

    /**
     * Each subclass implements how the listener is stored and which of the held views receive it.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
