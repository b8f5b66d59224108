/*
 * Click handler for a skin list item that either applies the skin or pauses its download, using
 * the holder's task and owning activity.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

class SkinItemClickListener implements View.OnClickListener {

	final ActivitySkin.SkinItemHolder holder;
	
	SkinItemClickListener(ActivitySkin.SkinItemHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View view) {
		if (holder.task.downloadTask.status == 4
				&& FILE.isDirExist(FileDownloadConfig
						.getSkinFilePath(holder.task.name))) {
			holder.outer.applySkin(holder.task.name);
			return;
		}
		// Reached when status is not 4 or the skin directory is missing; the task is then paused
		// by its id.
		DownloadManager.getInstance().pauseTask(
				holder.task.downloadTask.taskId);
	}

}
