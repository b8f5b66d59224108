/*
 * Shows the empty placeholder when displayedIssues is empty and shows the list otherwise. It does
 * nothing until showMagazine has found both views, so calls from loader callbacks before the panel
 * opens have no effect.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class UpdateListVisibilityRunnable implements Runnable {
    final MagazineIssuePanel host;

    UpdateListVisibilityRunnable(MagazineIssuePanel host) {
        this.host = host;
    }

    @Override
    public void run() {
        if (host.emptyLayout == null || host.issueList == null) {
            return;
        }
        if (host.displayedIssues == null || host.displayedIssues.size() <= 0) {
            host.emptyLayout.setVisibility(View.VISIBLE);
            host.issueList.setVisibility(View.GONE);
        } else {
            host.emptyLayout.setVisibility(View.GONE);
            host.issueList.setVisibility(View.VISIBLE);
        }
    }
}
