/*
 * Handles the answer to the PDF plugin update prompt shown by BookItemClickListener. Only type 1
 * events are acted on, with data0 holding the choice as a Boolean. Yes starts the plugin update
 * activity. No loads the installed plugin and opens the selected book the same way the direct path
 * does. Either way the choice is written to the shared params map under "tg".
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.local.filelocal.LocalFileManager;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.HashMap;

class PdfUpdateDialogListener implements ListenerDialogEvent {

	final BookItemClickListener parent;
	final HashMap params;

	PdfUpdateDialogListener(BookItemClickListener m, HashMap h){
		this.parent = m;
		this.params = h;
	}

	@Override
	public void onEvent(int type, Object data0, Object data1, int pageIndex) {
		if (type == 1) {
			boolean b = (Boolean) data0;
			if (b) {
				params.put("tg", "1");
				ActivityLauncher.startWebDiffPdfPlugin(APP.getCurrActivity());
			} else {
				params.put("tg", "0");
				try {
					PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
					Class<?> toActivity = IreaderApplication.getInstance().getClassLoader().loadClass(
							"com.torbedor.iReader.PDF2.ui.ActivityPDF2");
					// The book is read from the dialog at answer time, so it is whichever item was
					// selected last.
					LocalFileManager.getInstance().openFile(parent.owner.activity, parent.owner.selectedBook.fileType, parent.owner.selectedBook.path, toActivity);
					parent.owner.hasChanged = true;
				} catch (Throwable e) {
					// A plugin load or class lookup failure is only printed, so the book stays
					// unopened and hasChanged is not set.
					e.printStackTrace();
				}
			}
		}
	}
}
