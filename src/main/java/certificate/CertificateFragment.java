/*
 * Shows a language's certificate card, choosing between the certificate layout and a coming-soon
 * notice. newInstance packs the language id, title and flag into the arguments. BaseFragment calls
 * loadArguments from onViewCreated, so the inflated view already exists when the arguments are
 * read.
 */
package certificate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import base.BaseFragment;

/**
 * A language's certificate card: what a certificate is and, unless showCertificate, that this
 * language's certificate is not to be had yet.
 */
public class CertificateFragment extends BaseFragment {

    /**
     * Builds the fragment through setArguments so the values survive the fragment being recreated.
     * The keys here must match the ones loadArguments reads.
     */
    public static CertificateFragment newInstance(int languageId, String title, boolean showCertificate) {
        CertificateFragment fragment = new CertificateFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currId", languageId);
        bundle.putString("currTitle", title);
        bundle.putBoolean("showCertificate", showCertificate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the root of the binding is returned; the binding object is not kept, so the views
        // are later found by id.
        return DataBindingUtil.inflate(inflater, R.layout.certificate_list, container, false).getRoot();
    }

    @Override
    public void loadArguments() {
        // A missing showCertificate key reads as false, which shows the coming-soon notice.
        boolean showCertificate = requireArguments().getBoolean("showCertificate");
        ((TextView) requireView().findViewById(R.id.txt_coming_soon_title)).setText(
                getString(R.string.certificate_coming_soon, requireArguments().getString("currTitle")));
        // The two layouts are exclusive: true shows layoutCertificate and hides layoutEmptyView,
        // and false does the reverse.
        requireView().findViewById(R.id.layoutEmptyView).setVisibility(showCertificate ? View.GONE : View.VISIBLE);
        requireView().findViewById(R.id.layoutCertificate).setVisibility(showCertificate ? View.VISIBLE : View.GONE);
    }
}
