package com.torlania.java.modules.certificate;

import androidx.fragment.app.Fragment;

import app.home.LanguageRepository;

import base.BaseActivity;

import certificate.CertificateDownloadFragment;

import com.torlania.java.models.language.ModelLanguage;

import io.realm.Realm;
import io.realm.RealmQuery;

import utils.AnalyticsUtils;

/**
 * Shows the certificate of the intent's language (languageId) in CertificateDownloadFragment. With
 * pdfUrl, imgUrl and currTitle it shows that certificate; otherwise the fragment asks the server
 * for one, under the name saved for certificates when there is one.
 */
public class CertificateActivity extends BaseActivity {
    public ModelLanguage language;

    @Override
    public void setupContent() {
        // 0 when the intent has no languageId.
        int languageId = getIntent().getIntExtra("languageId", 0);
        // try-with-resources closes the realm, so only detached copies may outlive this block.
        try (Realm realm = new LanguageRepository().getRealm()) {
            RealmQuery<ModelLanguage> query = realm.where(ModelLanguage.class);
            query.equalTo("languageId", languageId);
            // copyFromRealm detaches the language so it stays usable once the realm closes. The
            // language must be stored: with no match, findFirst returns null.
            language = realm.copyFromRealm(query.findFirst());
        }
        Fragment fragment;
        // Only pdfUrl is checked; the extras are passed on whole, so imgUrl and currTitle must
        // come with it.
        if (getIntent().hasExtra("pdfUrl")) {
            fragment = new CertificateDownloadFragment();
            fragment.setArguments(getIntent().getExtras());
        } else {
            fragment = CertificateDownloadFragment.newInstance(languageId, language.getName(),
                    AnalyticsUtils.getPreferences().getString("nameOnCertificate", null));
        }
        replaceFragment(android.R.id.content, fragment);
    }
}
