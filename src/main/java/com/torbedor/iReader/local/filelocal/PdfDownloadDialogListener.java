/*
 * Dialog listener that confirmPdfDownload registers for a ProxyFragmentActivity. On message type 1
 * with a true answer, it starts the plugin main activity with the pdf plugin's download file path
 * as its only url. The cast runs only for that type.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class PdfDownloadDialogListener implements ListenerDialogEvent {

	final LocalFileManager mManager;

	PdfDownloadDialogListener(LocalFileManager manager) {
		mManager = manager;
	}

	@Override
	public void onEvent(int msgType, Object positive, Object tag, int arg) {
		if (msgType == 1 && (Boolean) positive) {
			String[] urls = { FileDownloadConfig
					.getDownloadFilePath("pluginwebdiff_pdf") };
			ActivityLauncher.startPluginMainActivity(APP.getCurrActivity(), urls);
		}
	}

}
