/*
 * Handles the answer to the delete dialog opened by IssueLongClickListener. Both answers log a
 * press_issue_select event with the issue's book id, with tg set to 1 for delete and 0 for cancel.
 * On delete, it removes any download task for the file, calls scheduleNext on the download
 * manager, deletes the file and its database record, and then updates the panel's displayed list.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.HashMap;

import app.book.drm.DownloadManager;

class DeleteConfirmListener implements ListenerDialogEvent {
    final IssueLongClickListener longClickListener;
    final String filePath;

    DeleteConfirmListener(IssueLongClickListener longClickListener, String filePath) {
        this.longClickListener = longClickListener;
        this.filePath = filePath;
    }

    @Override
    public void onEvent(int which, Object data, Object extraData, int mode) {
        // The dialog's data is unboxed as a Boolean, and true takes the delete branch.
        if ((Boolean) data) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("bid", longClickListener.issue.bookId);
            param.put("tg", String.valueOf(1));
            BEvent.event("press_issue_select", param);
            // The download task for this path is removed before the file itself is deleted.
            DownloadManager.getInstance().removeTask(filePath);
            DownloadManager.getInstance().scheduleNext();
            FILE.delete(filePath);
            DBAdapter.getInstance().deleteBook(filePath);
            // With showAll set, setShowAll(true) rebuilds displayedIssues from the files still on
            // disk and clears showAll. Otherwise only this issue is removed from displayedIssues.
            // In both cases allIssues keeps the item.
            if (longClickListener.issueAdapter.panel.showAll) {
                longClickListener.issueAdapter.panel.setShowAll(longClickListener.issueAdapter.panel.showAll);
            } else {
                longClickListener.issueAdapter.panel.displayedIssues.remove(longClickListener.issue);
            }
            if (longClickListener.issueAdapter.panel.issueAdapter != null) {
                longClickListener.issueAdapter.panel.issueAdapter.notifyDataSetChanged();
            }
        } else {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("bid", longClickListener.issue.bookId);
            param.put("tg", String.valueOf(0));
            BEvent.event("press_issue_select", param);
        }
    }
}
