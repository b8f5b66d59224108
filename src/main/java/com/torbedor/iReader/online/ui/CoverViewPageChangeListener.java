/*
 * Reacts to the cover view's pager settling on a page. It reloads the page's web view if its item
 * was flagged, tells the hosting ActivityOnline which web view is now current, posts a title
 * update, refreshes the ad icon and pager state, rebinds nested scrolling, and reloads redirected
 * pages. The items and webViews lists are read with the same index, so they are expected to line
 * up.
 */
package com.torbedor.iReader.online.ui;

import androidx.core.view.NestedScrollingChild;
import android.support.v4.view.ViewPager;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;

class CoverViewPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final OnlineCoverView coverView;

    CoverViewPageChangeListener(OnlineCoverView coverview) {
        coverView = coverview;
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
    	// Positions past the end of items, or a null items list, are ignored entirely.
    	if (coverView.items != null && position < coverView.items.size()) {
            if (coverView.items.get(position).needsReload()) {
                // The item's URL is resolved through URL.resolveUrl before loading. The reload
                // flag is cleared right away, so the page loads only once per flag.
                coverView.webViews.get(position).loadUrl(URL.resolveUrl(coverView.items.get(position).getUrl()));
                coverView.items.get(position).setNeedsReload(false);
                // Clearing history after the fresh load keeps back navigation in this web view
                // from returning to content from before the reload.
                coverView.webViews.get(position).getWebView().clearHistory();
            }
            if (coverView.getContext() instanceof ActivityOnline) {
                ((ActivityOnline) coverView.getContext()).onWebViewChanged(coverView.webViews.get(position).getWebView());
            }
            // The title is set later on the application handler through TitleUpdateRunnable, which
            // reads items at this same position.
            IreaderApplication.getInstance().getHandler().post(new TitleUpdateRunnable(this,position));
    		coverView.setAdIcon(position);
    		coverView.viewPager.setEnable(true);
    		// Only in nested mode, and only when the page's view implements NestedScrollingChild,
    		// does the nested scroll view get rebound to the new page.
    		if (coverView.nestedMode && (coverView.webViews.get(position) instanceof NestedScrollingChild)) {
            	coverView.nestedScrollView.setNestedScrollingChild((NestedScrollingChild)coverView.webViews.get(position));
    		}
            if (coverView.webViews.get(position).getWebView().isRedirected()) {
                coverView.webViews.get(position).getWebView().reload();
            }
        }
    }
}
