/*
 * Applies one download result to the chapter list on the UI thread, doing nothing unless
 * exportState is 2. Success shows a toast and refreshes the export button; failure shows the notes
 * layout with progress formatted from the task. Both cases then report the task's url and progress
 * to the range listener.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import download.DownloadInfo;

class ChapListDownloadRunnable implements Runnable {

    final BulkDownloadCallback owner;
    final boolean success;
    final DownloadInfo task;

    ChapListDownloadRunnable(BulkDownloadCallback callback, boolean s, DownloadInfo t) {
        owner = callback;
        success = s;
        task = t;
    }

    @Override
    public void run() {
        if (owner.owner.exportState != 2) {
            return;
        }

        if (success) {
            APP.showToast(R.string.chap_download_success);
            owner.owner.updateExportButton();
        } else {
            owner.owner.notesLayout.setVisibility(View.VISIBLE);
            // Child index 1 of notesLayout is taken as the progress TextView; the cast fails if
            // that child is another type.
            TextView progressText = (TextView) owner.owner.notesLayout.getChildAt(1);
            progressText.setText(String.format(APP.getString(R.string.chap_download_progress), owner.owner.formatProgress(task)));
        }
        if (owner.owner.rangeListener != null) {
            owner.owner.rangeListener.onDownloadProgress(task.url, task.progress);
        }
    }
}
