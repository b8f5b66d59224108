/*
 * Receives the answer to the PDF update dialog raised by BookItemOpenListener. For event type 1, a
 * true first argument stores "1" under "tg" and starts the plugin through ActivityLauncher. A
 * false one stores "0", loads the installed plugin and opens host.activity.selectedLocalBook in
 * ActivityPDF2.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.HashMap;

class PdfUpdateDialogListener implements ListenerDialogEvent {

	final BookItemOpenListener host;
	final HashMap params;

	PdfUpdateDialogListener(BookItemOpenListener listener, HashMap map) {
		host = listener;
		params = map;
	}

	@Override
	public void onEvent(int eventType, Object paramObject1, Object paramObject2, int paramInt3) {
		// Any other event type is ignored and leaves params unchanged.
		if (eventType == 1) {
			// Event 1 must carry a Boolean in paramObject1 for this unboxing.
			boolean update = (Boolean) paramObject1;
			if (update) {
				params.put("tg", "1");
				ActivityLauncher.startWebDiffPdfPlugin(APP.getCurrActivity());
			} else { // 用本地版本
				params.put("tg", "0");
				try {
					PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
					Class<?> cls = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
					LocalFileManager.getInstance().openFile(host.activity, host.activity.selectedLocalBook.bookId,
							host.activity.selectedLocalBook.getPath(), cls);
					host.activity.pendingLocalImport = true;
				} catch (Throwable e) {
					e.printStackTrace();
					return;
				}
			}
		}
	}

}
