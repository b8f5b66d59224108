/*
 * Callback for the startup font-list fetch in resumeAllDownloads; passes the fetched tasks to
 * ApkDownloadHandler.prepareDownloads and ignores the task type.
 */
package com.torbedor.iReader.fileDownload.apk;

import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.SourceListLoader;

import java.util.ArrayList;

final class StartupTaskListener implements SourceListLoader.ResultCallback {

	@Override
	public void onResult(int taskType, ArrayList<DownloadInfo> list) {
		ApkDownloadHandler.prepareDownloads(list);
	}
}
