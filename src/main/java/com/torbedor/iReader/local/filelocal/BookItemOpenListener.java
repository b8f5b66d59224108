/*
 * Handles a tap on the local file browser list of ActivityLocalBook. Parent entries fire the
 * list's back listener, and folders are entered by updating activity.browsePath and rescanning.
 * Book files are routed by type to the HTML reader, the PDF plugin, the Office opener or the TXT
 * reader. The tapped row is stored in activity.selectedLocalBook first, and
 * PdfUpdateDialogListener later opens whatever row that field holds when the user answers its
 * dialog.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Slide.SlideConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.bookshelf.ui.PushRouter;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import java.util.HashMap;

import app.wps.open.WpsOpener;

class BookItemOpenListener implements AdapterView.OnItemClickListener {
	final ActivityLocalBook activity;

	BookItemOpenListener(ActivityLocalBook book) {
		activity = book;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
							int paramInt, long paramLong) {
		// When Util.doubleClickFilter returns true, the tap is dropped.
		if (Util.doubleClickFilter(0L)) {
			return;
		}
		LocalBookListAdapter localBookListAdapter = (LocalBookListAdapter) activity.localListView.getAdapter();
		activity.selectedLocalBook = localBookListAdapter.getItemAt(paramInt);
		// Only storage-root entries are marked selected. Tapping one makes it the rootPath that
		// later relative paths are measured against.
		if (activity.selectedLocalBook.selected)
			activity.rootPath = activity.selectedLocalBook.file.getAbsolutePath();
		if (activity.selectedLocalBook.isParentEntry()) {
			if (activity.localListView.backListener != null) {
				activity.localListView.backListener.onBack();
			}
		} else if (activity.selectedLocalBook.isFolder()) {
			// An unreadable folder only shows a toast and leaves the current location unchanged.
			if (!LocalFileUtil.isReadableDir(activity.selectedLocalBook.getPath())) {
				APP.showToast(APP.getString(R.string.file_no_can_read_dir));
			} else {
				// The displayed prefix is the storage card name followed by the folder path
				// relative to rootPath, while pathSuffix keeps the full path; all three browsePath
				// fields are set before scanDirectory(true) is called.
				String dirPath = LocalFileUtil.getRelativePath(activity.rootPath, activity.selectedLocalBook.getPath());
				activity.browsePath.pathPrefix = StorageNames.storageCardName + dirPath;
				activity.browsePath.pathSuffix = activity.selectedLocalBook.getPath();
				activity.browsePath.isRoot = false;
				activity.scanDirectory(true);
			}
		} else if (activity.selectedLocalBook.isBook()) {
			// While an import is running, book taps are ignored.
			if (!activity.isImporting()) {
				Class<?> localClass = null;
				if (!activity.selectedLocalBook.isWebBook() && !activity.selectedLocalBook.isWebPage()) {
					if (activity.selectedLocalBook.isPdf()) {
						// When the PDF plugin is missing, the download confirmation is shown,
						// openLocalBook runs, and the reader launch is skipped.
						if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
							LocalFileManager.getInstance().confirmPdfDownload(activity);
							activity.openLocalBook(activity.selectedLocalBook);
							return;
						}

						SlideConfig slideConfig = SlideConfig.getInstance();
						// When an update is available, PdfUpdateDialogListener makes the choice
						// between updating and opening with the local plugin. It shares hashMap,
						// which records the answer, and openLocalBook still runs now.
						if (slideConfig.isPdfUpdate()) {
							HashMap<String, String> hashMap = new HashMap<String, String>();
							String str = APP.getString(R.string.tip_confirm_update_pdf);
							ListenerDialogEvent listener = new PdfUpdateDialogListener(this, hashMap);
							APP.showTwoTextDialogWithType(APP.getString(R.string.tanks_tip), str, R.array.alert_btn_d, listener, null);
							activity.openLocalBook(activity.selectedLocalBook);
							return;
						}

						// A failure to load the plugin or the PDF activity class is printed and
						// ends the tap without opening anything.
						try {
							PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
							localClass = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
						} catch (Throwable e) {
							e.printStackTrace();
							return;
						}
					} else if (activity.selectedLocalBook.isOfficeFile()) { // Office
						// Office files return here without reaching openFile; pendingLocalImport
						// is set after WpsOpener is tried, whether or not it succeeded.
						if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
							PushRouter.showOfficeDownloadDialog();
						} else {
							if (!WpsOpener.openDocument(activity.selectedLocalBook.file.getAbsolutePath())) {
								APP.showToast(R.string.tip_openbook_fail);
							}
							activity.pendingLocalImport = true;
						}
						return;
					} else {
						localClass = Activity_BookBrowser_TXT.class;
					}
				} else {
					localClass = Activity_BookBrowser_HTML.class;
				}

				// Passes bookId and the path with the chosen reader class, then marks an import as
				// pending and reports the open.
				LocalFileManager.getInstance().openFile(activity,
						activity.selectedLocalBook.bookId,
						activity.selectedLocalBook.getPath(), localClass);
				activity.pendingLocalImport = true;
				activity.reportLocalBookOpen(activity.selectedLocalBook);
			}
		}
	}

}
