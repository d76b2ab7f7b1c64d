/*
 * Finds the certificate screen's views once through sViewsWithIds and mapBindings and keeps them
 * as typed fields. setListener forwards a single View.OnClickListener to ClickListenerBinding.
 * clickableViews lists seven views, so one listener receives all their taps and must tell them
 * apart, for example by view id.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.binding.ClickListenerBinding;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

/**
 * Binds the certificate screen: the certificate, Download, the share buttons and Next, which share
 * the listener.
 */
public final class FragmentCertificateDownloadBinding extends ClickListenerBinding {

    /**
     * Indices 1 to 10 must line up with the slots the constructor casts. Slot 0 is the root and is
     * not mapped.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutCertificate, 1);
        sViewsWithIds.put(R.id.ivCertificate, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
        sViewsWithIds.put(R.id.tvDownload, 4);
        sViewsWithIds.put(R.id.btnShareOnLinkedIn, 5);
        sViewsWithIds.put(R.id.ivFb, 6);
        sViewsWithIds.put(R.id.ivTwitter, 7);
        sViewsWithIds.put(R.id.ivInsta, 8);
        sViewsWithIds.put(R.id.ivShare, 9);
        sViewsWithIds.put(R.id.tvNext, 10);
    }
    public final View layoutCertificate;
    public final ImageView ivCertificate;
    public final ProgressBar progressBar;
    public final Button tvDownload;
    public final Button btnShareOnLinkedIn;
    public final ImageView ivFb;
    public final ImageView ivTwitter;
    public final ImageView ivInsta;
    public final ImageView ivShare;
    public final Button tvNext;

    public FragmentCertificateDownloadBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // 11 slots: the root plus the ten mapped views.
        Object[] bindings = mapBindings(bindingComponent, root, 11, null, sViewsWithIds);
        this.layoutCertificate = (View) bindings[1];
        this.ivCertificate = (ImageView) bindings[2];
        this.progressBar = (ProgressBar) bindings[3];
        // tvDownload and tvNext are cast to Button despite the tv prefix. The cast must follow the
        // view class in the layout, not the field name.
        this.tvDownload = (Button) bindings[4];
        this.btnShareOnLinkedIn = (Button) bindings[5];
        this.ivFb = (ImageView) bindings[6];
        this.ivTwitter = (ImageView) bindings[7];
        this.ivInsta = (ImageView) bindings[8];
        this.ivShare = (ImageView) bindings[9];
        this.tvNext = (Button) bindings[10];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setListener(@Nullable View.OnClickListener listener) {
        setClickListener(listener);
    }

    @Override
    protected View[] clickableViews() {
        // layoutCertificate, ivCertificate and progressBar are not listed here.
        return new View[]{tvDownload, btnShareOnLinkedIn, ivFb, ivTwitter, ivInsta, ivShare, tvNext};
    }
}
