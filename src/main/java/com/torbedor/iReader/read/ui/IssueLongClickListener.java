/*
 * Opens a delete confirmation for a magazine issue when its cover is long-pressed, and hands the
 * answer to DeleteConfirmListener.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import app.book.drm.DownloadManager;
import com.torbedor.iReader.read.ui.MagazineItem;
import app.resources.ResourceIds;

class IssueLongClickListener implements View.OnLongClickListener {
    final MagazineIssuePanel.IssueAdapter issueAdapter;
    final MagazineItem issue;

    IssueLongClickListener(MagazineIssuePanel.IssueAdapter issueAdapter, MagazineItem issue) {
        this.issueAdapter = issueAdapter;
        this.issue = issue;
    }

    @Override
    public boolean onLongClick(View view) {
        // The row holder is read from the cover view's parent, which is expected to be the row
        // root tagged in getView.
        MagazineIssuePanel.IssueViewHolder holder = (MagazineIssuePanel.IssueViewHolder) ((View) view.getParent()).getTag();
        // The issue being read is not offered for deletion, and neither is an issue that is
        // neither on disk nor downloading. Both cases return true, so the press is still consumed
        // and no click follows.
        if (holder.isCurrentBook) {
            return true;
        }
        if (!holder.downloaded && !DownloadManager.getInstance().isDownloading(holder.filePath)) {
            return true;
        }
        BEvent.event("press_issue", issue.bookId);
        R.string stringIds = ResourceIds.stringIds;
        R.array arrayIds = ResourceIds.arrayIds;
        // The issue title is formatted into the confirmation message.
        String message = String.format(APP.getString(R.string.magazine_delete_toast), issue.title);
        // The path is captured now because the holder may be rebound to another issue before the
        // dialog is answered.
        final String filePath = holder.filePath;
        R.string stringIds2 = ResourceIds.stringIds;
        ListenerDialogEvent listener = new DeleteConfirmListener(this, filePath);
        APP.showDialog_custom(APP.getString(R.string.tanks_tip), message, R.array.alert_btn_d, listener, false, null);
        return true;
    }
}
