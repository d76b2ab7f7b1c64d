/*
 * Each edit of the search box rebuilds the results from scratch. afterTextChanged clears the list,
 * reads every stored ModelLanguage from Realm, keeps those whose lowercased name contains the
 * lowercased text, and redraws. The adapter holds this same list object, so refilling it in place
 * is what updates the screen.
 */
package com.torlania.java.modules.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import application.app.development.appdevelopment.learnapp.learn.androidapp.makeapps.programming.R;

import com.torlania.java.models.language.ModelLanguage;

import adapter.LanguageAdapter;
import app.home.LanguageRepository;
import base.BaseActivity;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the stored courses whose name holds the typed text.
 */
public class SearchCourseActivity extends BaseActivity implements TextWatcher {
    /**
     * This list is shared with the adapter. Clear and refill it, but never replace it, or the
     * adapter keeps showing the old one.
     */
    private final List<ModelLanguage> found = new ArrayList<>();
    private RecyclerView results;

    @Override
    public void setupContent() {
        setContentView(R.layout.activity_search_course);
        results = findViewById(R.id.rvResults);
        results.setLayoutManager(new LinearLayoutManager(this));
        results.setAdapter(new LanguageAdapter(this, found, false, "Search"));
        ((EditText) findViewById(R.id.etSearch)).addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        found.clear();
        String query = s.toString().toLowerCase();
        try (Realm realm = new LanguageRepository().getRealm()) {
            // copyFromRealm returns detached copies, so the kept items stay usable after the try
            // block closes the Realm.
            for (ModelLanguage language : realm.copyFromRealm(realm.where(ModelLanguage.class).findAll())) {
                // An empty query matches nothing, so clearing the box empties the results. Typing
                // "AB" matches a name "Labs" because both sides are lowercased.
                if (!query.isEmpty() && language.getName().toLowerCase().contains(query)) {
                    found.add(language);
                }
            }
        }
        // This runs after the Realm is closed, which is fine because only detached copies were
        // added.
        results.getAdapter().notifyDataSetChanged();
    }
}
