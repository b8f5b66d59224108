/*
 * Receives the large-download dialog result from startDownloadTask and, on a true msg, starts the
 * download whose file path returns as msg_1.
 */
package com.torbedor.iReader.fileDownload.apk;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

final class WifiConfirmListener implements ListenerDialogEvent {

	@Override
	public void onEvent(int what, Object msg, Object msg_1, int msg_2) {

		// Event 2 is ignored before msg is cast to Boolean.
		if (what == 2)
			return;

		boolean result = (Boolean) msg;
		if (result == true) {

			ApkDownloadHandler.startDownloadByPath((String) msg_1);
		}

	}
}
