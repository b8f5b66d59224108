/*
 * Replaces the panel's issue lists with the first loaded page and runs on the application handler,
 * posted by FirstLoadCallback. Both lists receive the same item objects, so a flag such as isNew
 * set through one list also shows in the other.
 */
package com.torbedor.iReader.read.ui;

import java.util.ArrayList;

/**
 * 添加期刊到列表的任务
 */
class AddIssuesRunnable implements Runnable {
    final FirstLoadCallback callback;
    final ArrayList issues;

    AddIssuesRunnable(FirstLoadCallback c, ArrayList a) {
        callback = c;
        issues = a;
    }

    @Override
    public void run() {
        callback.host.displayedIssues.clear();
        callback.host.displayedIssues.addAll(issues);
        callback.host.allIssues.clear();
        callback.host.allIssues.addAll(issues);
        // Sorting puts the highest numeric order first. The adapter stays null until showMagazine
        // has built the list view.
        callback.host.sortIssues(callback.host.displayedIssues);
        callback.host.sortIssues(callback.host.allIssues);
        if (callback.host.issueAdapter != null) {
            callback.host.issueAdapter.notifyDataSetChanged();
        }
    }
}
