package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class PdfDownloadListener implements ListenerDialogEvent {

	final LocalFileManager mManager;

	PdfDownloadListener(LocalFileManager manager) {
		mManager = manager;
	}

	@Override
	public void onEvent(int msgType, Object obj1, Object obj2, int arg) {
		// Acts only on message type 1 with a true obj1. It launches the plugin with the pdf
		// plugin's download path.
		if (msgType == 1 && (Boolean) obj1) {
			String[] urls = { FileDownloadConfig
					.getDownloadFilePath("pluginwebdiff_pdf") };
			ActivityLauncher.startPluginMainActivity(APP.getCurrActivity(), urls);
		}
	}

}
