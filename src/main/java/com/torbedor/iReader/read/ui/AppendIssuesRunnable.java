/*
 * Adds a later page of issues to both panel lists on the application handler, posted by
 * LoadMoreCallback with clearFirst taken from the loader's canBeDisplayed flag. When clearFirst is
 * set, the page replaces the lists. Otherwise it is appended and each appended item is flagged
 * isNew, so its cover shows the new badge.
 */
package com.torbedor.iReader.read.ui;

import java.util.ArrayList;

import com.torbedor.iReader.read.ui.MagazineItem;

/**
 * 追加期刊到列表的任务
 */
class AppendIssuesRunnable implements Runnable {
    final LoadMoreCallback callback;
    final boolean clearFirst;
    final ArrayList issues;

    AppendIssuesRunnable(LoadMoreCallback c, boolean f, ArrayList a) {
        callback = c;
        clearFirst = f;
        issues = a;
    }

    @Override
    public void run() {
        if (clearFirst) {
            callback.host.host.displayedIssues.clear();
            callback.host.host.allIssues.clear();
        }
        for (int i = 0; i < issues.size(); i++) {
            MagazineItem item = (MagazineItem) issues.get(i);
            if (!clearFirst) {
                item.isNew = true;
            }
            callback.host.host.displayedIssues.add(item);
            callback.host.host.allIssues.add(item);
        }
        // Re-sorting after the append places the new issues by order rather than leaving them at
        // the end of the lists.
        callback.host.host.sortIssues(callback.host.host.displayedIssues);
        callback.host.host.sortIssues(callback.host.host.allIssues);
        if (callback.host.host.issueAdapter != null) {
            callback.host.host.issueAdapter.notifyDataSetChanged();
        }
    }
}
