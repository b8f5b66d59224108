/*
 * Handles a tap on a row of the indexed book list held by ActivityLocalBook. Section headers may
 * trigger a back navigation, and other rows are sent to a reader chosen by type. Rows where
 * isType2 or isType3 holds open in Activity_BookBrowser_HTML, PDF rows need the
 * "pluginwebdiff_pdf" plugin, Office rows go to WpsOpener, and all others open in
 * Activity_BookBrowser_TXT. The tapped row is stored in activity.selectedIndexBook before any
 * branch runs, so the activity and the dialog listener see the same item.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Slide.SlideConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.PushRouter;
import com.torbedor.iReader.local.fileindex.FileListAdapter;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.util.HashMap;

import app.wps.open.WpsOpener;

class BookItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityLocalBook activity;

	BookItemClickListener(ActivityLocalBook book) {
		activity = book;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
							int paramInt, long paramLong) {
		// When Util.doubleClickFilter returns true, the handler ends at once and the tap has no
		// effect.
		if (Util.doubleClickFilter(0L)) {
			return;
		}
		FileListAdapter localFileListAdapter = (FileListAdapter) activity.indexListView.getAdapter();
		activity.selectedIndexBook = localFileListAdapter.getItemAt(paramInt);
		if (activity.selectedIndexBook.isSectionHeader()) {
			// A header acts as a back control only when a back listener is set and the list's sort
			// type is 1; otherwise tapping it does nothing.
			if ((activity.indexListView.backListener != null) && (activity.indexListView.getSortType() == 1)) {
				activity.indexListView.backListener.onBack();
			}
		} else {
			// While the activity reports an import in progress, book taps are ignored.
			if (!activity.isImporting()) {
				Class<?> localClass = null;
				if (!activity.selectedIndexBook.isType2() && !activity.selectedIndexBook.isType3()) {
					if (activity.selectedIndexBook.isType12()) { // PDF类型
						// Without the PDF plugin, the download confirmation is shown, the row is
						// passed to openIndexBook, and the reader launch below is skipped.
						if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
							LocalFileManager.getInstance().confirmPdfDownload(activity);
							activity.openIndexBook(activity.selectedIndexBook);
							return;
						}

						SlideConfig slideConfig = SlideConfig.getInstance();
						// When an update is offered, IndexPdfUpdateDialogListener handles the
						// user's answer, while openIndexBook still runs right away and the normal
						// launch is skipped.
						if (slideConfig.isPdfUpdate()) { // PDF可以更新
							HashMap<String, String> hashMap = new HashMap<String, String>();
							String e = APP.getString(R.string.tip_confirm_update_pdf);
							ListenerDialogEvent listener = new IndexPdfUpdateDialogListener(this, hashMap);
							APP.showTwoTextDialogWithType(APP.getString(
									R.string.tanks_tip), e, R.array.alert_btn_d, listener, null);
							activity.openIndexBook(activity.selectedIndexBook);
							return;
						}

						// The plugin is loaded before the PDF activity class is looked up by name
						// through the application class loader; any failure is printed and the tap
						// ends without opening anything.
						try {
							PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
							localClass = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
						} catch (Throwable e) {
							e.printStackTrace();
							return;
						}

					} else if (activity.selectedIndexBook.isTypeInRange13To21()) { // Office类型
						// Office rows never reach openFile: they go either to the download dialog
						// or to WpsOpener, and pendingIndexImport is set in the installed case
						// even when opening fails.
						if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
							PushRouter.showOfficeDownloadDialog();
						} else {
							if (!WpsOpener.openDocument(activity.selectedIndexBook.path)) {
								APP.showToast(R.string.tip_openbook_fail);
							}
							activity.pendingIndexImport = true;
						}
						return;
					} else {
						localClass = Activity_BookBrowser_TXT.class;
					}
				} else {
					localClass = Activity_BookBrowser_HTML.class;
				}

				// Passes fileType and the path with the chosen reader class, then marks an import
				// as pending and reports the open.
				LocalFileManager.getInstance().openFile(activity,
						activity.selectedIndexBook.fileType,
						activity.selectedIndexBook.path, localClass);
				activity.pendingIndexImport = true;
				activity.reportIndexBookOpen(activity.selectedIndexBook);
			}
		}
	}
}
