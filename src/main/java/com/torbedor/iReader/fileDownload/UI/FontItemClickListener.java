/*
 * Click handler shared by a font row and its status view. From the bound DownloadInfo it chooses
 * one action: apply a font directly, apply a downloaded file, finish a tracked task, or hand the
 * task to DownloadManager. It logs a behavior event on each path except the task-finishing one and
 * the type-4096 path. It relies on bindFont having set holder.font and on the holder's adapter for
 * applying fonts.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

/**
 * Handler user interaction.  such as, download, pause downloading, use font
 */
class FontItemClickListener implements View.OnClickListener {
    final FontListAdapter.ViewHolder holder;

    FontItemClickListener(FontListAdapter.ViewHolder host) {
        holder = host;
    }

    @Override
    public void onClick(View v) {
        // Rows bound to a null item ignore clicks.
        if (holder.font == null) return;
        // Type 4096 items need no file: the name goes straight to applyFont, and then a
        // font-changed broadcast is sent.
        if (holder.font.type == 4096) {
            holder.adapter.applyFont(holder.font.name, holder.fontType);
            holder.adapter.notifyFontChanged();
            BEvent.event("use_font", holder.font.name);
            return;
        }

        if (holder.font.downloadTask.status == 5) {
            return;
        }

        // The task's filePath is the key that DownloadManager uses to look the task up.
        String uniqueId = holder.font.downloadTask.filePath;
        String localPath = FileDownloadConfig.getFontPath(holder.font.fileName);

        // Already downloaded
        if (holder.font.downloadTask.status == 4 || FILE.isExist(localPath)) {
            // Only a file that exists at the font path gets applied; status 4 without that file
            // falls through to the task checks below.
            if (FILE.isExist(localPath)) {
                // Clicking the font already in use for this category only logs an event.
                if (holder.isCurrentFont(holder.font, holder.fontType)) {
                    BEvent.event("font_in_use", holder.font.name);
                    return;
                }
                holder.saveAndApplyFont(localPath, holder.fontType);
                holder.adapter.notifyFontChanged();
                BEvent.event("use_font", holder.font.name);
                return;
            } else if (FILE.isExist(uniqueId)) {
                if (DownloadManager.getInstance().getTask(uniqueId) != null) {
                    DownloadManager.getInstance().finishTask(uniqueId);
                    return;
                }
            }
        }
        // The event name follows the status. Status 0 logs down_font, status 1 logs
        // suspend_down_font and any other status logs continue_down_font; status 4 with an
        // existing file never gets here.
        boolean isDownload = holder.font.downloadTask.status == 0;
        if (isDownload || (holder.font.downloadTask.status == 4 && FILE.isExist(localPath))) {
            BEvent.event("down_font", holder.font.name);
        } else {
            if (holder.font.downloadTask.status == 1) {
                BEvent.event("suspend_down_font", holder.font.name);
            } else {
                BEvent.event("continue_down_font", holder.font.name);
            }
        }
        // The font directory is created first. If it still does not exist afterwards, a toast is
        // shown and the task is left as it is.
        FILE.createDir(PATH.getFontDir());
        if (FILE.isDirExist(PATH.getFontDir())) {
            DownloadManager.getInstance().pauseTask(uniqueId);
        } else {
            APP.showToast(APP.getString(R.string.create_folder_fail));
        }
    }
}
