/*
 * Handles message type 1 from a PDF dialog for a BookItemClickListener owner. A true answer stores
 * "tg" as "1" in the shared extras and starts the PDF plugin screen. A false answer stores "0",
 * loads the latest pdf plugin, resolves ActivityPDF2 through the application class loader and
 * opens the owner's current book with it.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.HashMap;

class OpenPdfListener implements ListenerDialogEvent {

	final BookItemClickListener mOwner;

	final HashMap mExtras;

	OpenPdfListener(BookItemClickListener owner, HashMap extras) {
		mOwner = owner;
		mExtras = extras;
	}

	@Override
	public void onEvent(int msgType, Object obj1, Object obj2, int arg) {
		if (msgType == 1) {
			if ((Boolean) obj1) {
				mExtras.put("tg", "1");
				ActivityLauncher.startWebDiffPdfPlugin(APP.getCurrActivity());
			} else {
				mExtras.put("tg", "0");
				try {
					PluginManager
							.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
					Class cls = IreaderApplication.getInstance()
							.getClassLoader()
							.loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
					LocalFileManager manager = LocalFileManager
							.getInstance();
					manager.openFile(mOwner.activity,
							mOwner.activity.bookInfo.position,
							mOwner.activity.bookInfo.filePath, cls);
					// This is set only after openFile returns; any failure before that is caught
					// and printed, leaving it unchanged.
					mOwner.activity.pdfOpened = true;
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}
}
