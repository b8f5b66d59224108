/*
 * Receives the loads that follow the first page. A non-empty page sets hasMoreIssues, which stops
 * the panel from scrolling to the current issue. The page is posted as AppendIssuesRunnable, with
 * canBeDisplayed deciding whether it replaces or extends the lists.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.IreaderApplication;

import java.util.ArrayList;

import app.chapter.ChapterListener;
import com.torbedor.iReader.read.ui.MagazineItem;

/**
 * 加载更多期刊回调
 */
class LoadMoreCallback implements ChapterListener {
    final FirstLoadCallback host;

    LoadMoreCallback(FirstLoadCallback host) {
        this.host = host;
    }

    @Override
    public void onChaptersLoaded(String magazineId, int total, MagazineItem first, final ArrayList<MagazineItem> items, boolean cachePassed, String network, boolean canBeDisplayed) {
        if (items != null && items.size() > 0) {
            host.host.hasMoreIssues = true;
            IreaderApplication.getInstance().getHandler().post(new AppendIssuesRunnable(this, canBeDisplayed, items));
        }
        // Visibility is refreshed even when the page is empty.
        host.host.refreshListVisibility();
    }
}
