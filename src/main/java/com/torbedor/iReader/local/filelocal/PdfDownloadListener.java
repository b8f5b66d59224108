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
	public void onEvent(int msgType, Object positive, Object tag, int arg) {
		// Acts only on message type 1 with positive true. It launches the plugin with the pdf
		// plugin's download path.
		if (msgType == 1 && (Boolean) positive) {
			String[] urls = { FileDownloadConfig
					.getDownloadFilePath("pluginwebdiff_pdf") };
			ActivityLauncher.startPluginMainActivity(APP.getCurrActivity(), urls);
		}
	}

}
