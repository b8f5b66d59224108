package com.torbedor.read.ui.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.plugin.PluginPlatform;
import com.torbedor.iReader.search.ui.SearchDefaultFragment;
import com.torbedor.read.R;

import listener.OnBackPressedListener;
import search.SearchManager;

/**
 * Search screen. Hosts SearchDefaultFragment, which gets the intent extras (search_key,
 * search_from, not_use_cache) as its arguments and replaces itself with the result page in the
 * same container.
 */
public class SearchFragmentActivity extends FragmentActivityBase {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search pages read the host platform from SearchManager; it is handed on here, where
        // the search plugin's entry used to do it, before the first page is created.
        if (SearchManager.getInstance().getPlatform() == null) {
            SearchManager.getInstance().init(new PluginPlatform("pluginweb_search"));
        }
        FrameLayout contentRoot = new FrameLayout(this);
        contentRoot.setId(R.id.search_main_view__content_root_view);
        setContentView(contentRoot);
        // After a recreation the fragment manager restores the shown pages itself.
        if (savedInstanceState == null) {
            Fragment fragment = new SearchDefaultFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.search_main_view__content_root_view, fragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        // The shown page may consume back first (e.g. to close its suggest list).
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.search_main_view__content_root_view);
        if (shown instanceof OnBackPressedListener && ((OnBackPressedListener) shown).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
