/*
 * Receives the first page of issues from MagazineLoader. A non-empty page is posted to the
 * application handler as AddIssuesRunnable, and the list's empty state is refreshed. The loader is
 * then switched to LoadMoreCallback and asked to load chapters from the first item's order.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.IreaderApplication;

import java.util.ArrayList;

import app.chapter.ChapterListener;
import com.torbedor.iReader.read.ui.MagazineItem;

/**
 * 首次加载杂志期刊回调
 */
class FirstLoadCallback implements ChapterListener {
    final MagazineIssuePanel host;

    FirstLoadCallback(MagazineIssuePanel host) {
        this.host = host;
    }

    @Override
    public void onChaptersLoaded(String magazineId, int total, MagazineItem first, final ArrayList<MagazineItem> items, boolean cachePassed, String network, boolean canBeDisplayed) {
        if (items != null && items.size() > 0) {
            IreaderApplication.getInstance().getHandler().post(new AddIssuesRunnable(this, items));
        }
        host.refreshListVisibility();
        host.loader.setLoadMoreListener(new LoadMoreCallback(this));
        if (host.layoutCore != null && host.layoutCore.getBookProperty() != null) {
            // Without a first item, the load starts at order 0. A non-numeric order throws
            // NumberFormatException here, unlike in IssueComparator.
            host.loader.loadChapters(host.layoutCore.getBookProperty().getBookMagazineId(), first == null ? 0 : Integer.parseInt(first.order));
        }
    }
}
