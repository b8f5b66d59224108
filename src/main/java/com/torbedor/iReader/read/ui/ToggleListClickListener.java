/*
 * Switches the list between all issues and downloaded issues when the title bar is tapped, logging
 * which view was chosen and replaying the list's layout animation.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

/**
 * 切换列表显示按钮监听
 *
 */
class ToggleListClickListener implements View.OnClickListener {
    final MagazineIssuePanel host;

    ToggleListClickListener(MagazineIssuePanel host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        // setShowAll flips showAll, so from here showAll describes the new mode: true means all
        // issues are now shown.
        host.setShowAll(host.showAll);
        if (host.showAll) {
            BEvent.event("all_issues");
        } else {
            BEvent.event("downed_issues");
        }
        if (host.issueAdapter != null) {
            host.issueAdapter.notifyDataSetChanged();
        }
        // In the all-issues view, the list scrolls to the current issue only when no extra page
        // has arrived. In the downloaded view, it always scrolls.
        if (host.showAll) {
            if (!host.hasMoreIssues) {
                host.issueList.setSelection(host.findCurrentPosition());
            }
        } else {
            host.issueList.setSelection(host.findCurrentPosition());
        }
        if (host.issueList != null) {
            host.issueList.startLayoutAnimation();
        }
    }
}
