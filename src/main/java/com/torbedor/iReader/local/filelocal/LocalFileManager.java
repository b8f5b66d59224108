/*
 * Single shared entry point for local file work: scanning, deleting, importing, renaming,
 * filtering against an index, opening files and showing confirmation dialogs. Long work runs on a
 * new Thread with FileScanner or a task class, and that thread reports back through the listener
 * interfaces declared here. Confirmation methods register a dialog listener on the activity before
 * posting a message to its handler, so the listener acts only when the dialog answers.
 */
package com.torbedor.iReader.local.filelocal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.local.fileindex.FileIndexManager;
import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.local.fileindex.RenameDialog;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;

import java.util.ArrayList;

import dialog.FileItem;
import app.filebrowser.ExtensionFilter;

public class LocalFileManager {

	private static LocalFileManager sInstance;
	

	/**
	 * DeleteFilesTask sets this true and loops only while it stays true, so setting it false stops
	 * deletion between files; mRemoving plays the same role for RemoveFilesTask.
	 */
	public boolean mDeleting = false;
	

	public boolean mRemoving = false;


	private LocalFileManager() {
	}

	/**
	 * Lazily creates the single instance, rechecking inside the lock held on
	 * FileIndexManager.class.
	 */
	public static LocalFileManager getInstance() {
		if (sInstance == null) {
			synchronized (FileIndexManager.class) {
				if (sInstance == null) {
					sInstance = new LocalFileManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Matches every extension in ExtensionFilter.allBookExtensions; asc only goes to onScanStart,
	 * called on the caller's thread before the scan starts.
	 */
	public void startScan(String path, Handler handler, FileScanner.ScanListener listener,
			boolean asc) {
		if (listener != null)
			listener.onScanStart(asc);

		String[] ext = ExtensionFilter.allBookExtensions;
		FileScanner scanner = new FileScanner(path, ext, listener);
		new Thread(scanner).start();
	}

	public void deleteFiles(ArrayList<FileItem> items, RemoveListener listener,
			boolean directly) {
		new Thread(new DeleteFilesTask(this, listener, items, directly)).start();
	}

	/**
	 * Returns at once for a null or empty list; activity must be an ActivityBase or the cast
	 * throws. The DeleteConfirmListener is set before message 3100 is posted, so a positive answer
	 * reaches it and calls deleteFiles with these same arguments.
	 */
	public void confirmDelete(Activity activity, final ArrayList<FileItem> items,
			RemoveListener listener, boolean directly) {
		if (items == null || items.size() == 0)
			return;

		String[] btnArray = { APP.getString(R.string.public_remove_confirm),
				APP.getString(R.string.file_delete) };
		ActivityBase currActivity = (ActivityBase) activity;
		currActivity.setDialogEventListener(new DeleteConfirmListener(this, items,
				listener, directly), null);

		Message msg = currActivity.getHandler().obtainMessage();
		msg.what = 3100;
		msg.obj = btnArray;
		currActivity.getHandler().sendMessage(msg);
	}


	/**
	 * directly makes every item eligible instead of only selected ones; deleteOriginalFile is
	 * passed on to BookImporter.
	 */
	public void removeFiles(ArrayList<FileItem> items, OperationListener listener,
			boolean directly, boolean deleteOriginalFile) {
		if (items == null || items.size() <= 0)
			return;
		new Thread(new RemoveFilesTask(this, listener, items, directly,
				deleteOriginalFile)).start();
	}

	/**
	 * Gives each item a section and inserts a header FileItem with itemType 1 before each run of
	 * equal sections, in place. For example, "apple", "Avocado", "9lives" become [A header, apple,
	 * Avocado, # header, 9lives]. Null or empty input returns null.
	 */
	public ArrayList<FileItem> insertSectionHeaders(ArrayList<FileItem> items) {
		if (items == null || items.size() <= 0)
			return null;
		try {
			FileItem currItem = null;
			FileItem nextItem = null;
			for (int i = 0; i < items.size(); i++) {
				currItem = items.get(i);
				if (currItem.isDirectory()) {
					currItem.section = APP.getString(R.string.dir);
				} else {
					// Empty names and names whose uppercased first character is outside A to Z go
					// to "#"; "b" and "B" both go to B.
					char firstChar = '#';
					if (!TextUtils.isEmpty(currItem.name)) {
						firstChar = Character.toUpperCase(currItem.name
								.charAt(0));
						if (firstChar < 'A' || firstChar > 'Z')
							firstChar = '#';
					}
					currItem.section = String.valueOf(firstChar);
				}

				// a header row is inserted before the first item of each section
				if (nextItem == null
						|| !currItem.section
								.equals(nextItem.section)) {
					nextItem = new FileItem();
					nextItem.section = currItem.section;
					nextItem.itemType = 1;
					items.add(i, nextItem);
					// Skips past the inserted header, because the current item has shifted one
					// place right and must not be handled again.
					i++;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return items;
	}

	public void showFileInfo(Context ctx, FileItem item, PathResultListener cb) {
		if (item == null)
			return;

		String fileDir = item.getParentPath();
		String path = item.getPath();
		String originName = item.getDisplayName();
		new RenameDialog(ctx, path, fileDir, originName,
				new FileInfoCallback(this, cb, item));
	}

	/**
	 * RenameFileTask, run on a new thread, finds the item whose path equals path and reloads it
	 * from fileName.
	 */
	public void renameFile(String path, ArrayList<FileItem> items, String fileName,
			PathResultListener cb) {
		if (TextUtils.isEmpty(path))
			return;

		if (items == null || items.size() == 0)
			return;

		new Thread(new RenameFileTask(this, items, path, fileName, cb)).start();
	}

	/**
	 * Either list being null or empty returns without calling cb.
	 */
	public void filterBooks(ArrayList<FileItem> files, ArrayList<FileIndexItem> bookList,
			RemoveListener cb) {
		if (files == null || files.size() == 0)
			return;

		if (bookList == null || bookList.size() == 0)
			return;

		new Thread(new FilterBooksTask(this, files, bookList, cb)).start();
	}


	/**
	 * An existing file that CartoonUtil opens as a cartoon ends here, and so does a missing file
	 * whose database record is a special book. Otherwise cls is started with the path in the
	 * "FilePath" extra.
	 */
	public void openFile(Activity ctx, int pos, String path, Class<?> cls) {
		if (FILE.isExist(path)) {
			if (CartoonUtil.openIfGenuineCartoon(path)) {
				return;
			}
		} else {
			BookItem b = DBAdapter.getInstance().queryBook(path);
			if (CartoonUtil.isSpecialBook(b)) {
				int[] index = CartoonUtil.parseOpenPosition(b.mReadPosition);
				CartoonUtil.openCartoonAt(b.mBookID, index[0], index[1]);
				return;
			}
		}

		Intent intent = new Intent(ctx, cls);
		intent.putExtra("FilePath", path);
		ctx.startActivity(intent);
	}


	public void confirmSetLocalPath(Activity activity, final String path) {
		if (TextUtils.isEmpty(path))
			return;

		String[] btnArray = { APP.getString(R.string.dialog_menu_setting),
				APP.getString(R.string.local_file_dir) };
		ActivityBase currActivity = (ActivityBase) activity;
		currActivity.setDialogEventListener(new SetLocalPathListener(this, path), null);

		Message msg = currActivity.getHandler().obtainMessage();
		msg.what = 3100;
		msg.obj = btnArray;
		currActivity.getHandler().sendMessage(msg);
	}

	/**
	 * The listener class depends on the activity type; any other activity shows nothing. Both
	 * branches post message 3103 with title and text, and put the alert_btn_d array in arg1.
	 */
	public void confirmPdfDownload(Activity ctx) {
		String msg = APP.getString(R.string.tanks_tip_confirm_download_pdf);
		String title = APP.getString(R.string.tanks_tip);
		if (ctx instanceof ActivityBase) {
			ActivityBase currActivity = (ActivityBase) ctx;
			currActivity.setDialogEventListener(new PdfDownloadListener(this), null);
			String[] btnArray = { title, msg };
			Message mess = currActivity.getHandler().obtainMessage();
			mess.what = 3103;
			mess.obj = btnArray;
			mess.arg1 = R.array.alert_btn_d;
			currActivity.getHandler().sendMessage(mess);
		} else if (ctx instanceof ProxyFragmentActivity) {
			ProxyFragmentActivity currActivity = (ProxyFragmentActivity) ctx;
			currActivity.setDialogEventListener(new PdfDownloadDialogListener(this), null);
			String[] btnArray = { title, msg };
			Message mess = currActivity.getHandler().obtainMessage();
			mess.what = 3103;
			mess.obj = btnArray;
			mess.arg1 = R.array.alert_btn_d;
			currActivity.getHandler().sendMessage(mess);
		}
	}


	public interface RemoveListener {

		public void onStart();

		public void onComplete(ArrayList<FileItem> files, int selCount);
	}


	public interface OperationListener {

		public void onStart();

		public void onItemProcessed(FileItem item);

		public void onComplete(ArrayList<FileItem> files, int selCount);
	}


	public interface PathResultListener {

		public void onFileResult(FileItem item, String path);
	}
}
