/*
 * Lists a directory on the task thread, either its immediate entries or, when recursive, every
 * matching book file below it. The sorted result goes to the handler with the sort type and the
 * count of book files found. The file filters do the work during File.listFiles: they add items,
 * raise scanned, notify the listener and, for recursion, descend via scanFolder. A non-recursive
 * listing also watches the directory and reports creation and deletion events. Messages go out in
 * this order: loading, current path, then the result.
 */
package app.shelf.task;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import dialog.FileItem;
import app.filebrowser.ItemActionCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;

/**
 * 扫描指定路径
 * 
 */
public class FileScanTask extends BaseBookTask {
	private String path = "";
	/**
	 * scanned counts book files only. The filters raise it and pass it to the listener as a
	 * running total.
	 */
	public int scanned;
	private boolean recursive;
	protected Matcher matcher;
	private String[] extensions;
	ItemActionCallback listener;

	protected DirectoryWatcher watcher;

	public FileScanTask(String path, Handler handler, String[] extensions, boolean recursive) {
		super(handler);
		this.path = path;
		this.recursive = recursive;
		this.extensions = extensions;
		// The preferred sort type, with a default of 1 for name order, picks the comparator; start
		// later overwrites it with its own argument.
		int sortType = SPHelper.getInstance().getInt("fileSortType", 1);
		setSortType(sortType);
	}

	public void setListener(ItemActionCallback itemActionCallback) {
		listener = itemActionCallback;
	}

	@Override
	public void run() {
		scanned = 0;
		if (cancalled)
			return;
		// 使用loading
		Message loading = handler.obtainMessage();
		loading.what = 809;
		loading.arg1 = (recursive ? 1 : 0);
		loading.obj = APP.getString(R.string.file_come_frist);
		handler.sendMessage(loading);

		// Example: "/sdcard/Books/" becomes "/sdcard/Books", and "/" becomes the empty string,
		// which listDirectory treats as missing and resets to "/".
		if (path.endsWith("/")) {// 解析路径，去掉最后的分隔符号
			path = path.substring(0, path.length() - 1);
		}

		notifyPath();

		ArrayList<FileItem> files = new ArrayList<FileItem>();

		if (recursive) {
			scanFolder(new File(path), files);
		} else {
			// listDirectory may return null, and that null is sent to the handler as the result.
			files = listDirectory();
		}

		// With no comparator, the list keeps the order in which the filter added entries.
		if (files != null && !files.isEmpty() && comparator != null) {
			Collections.sort(files, comparator);
		}

		// 取消提示对话框
		handler.removeMessages(809);
		// 发送扫描完成消息
		Message finishThread = handler.obtainMessage();
		finishThread.what = 802;
		finishThread.obj = files;
		finishThread.arg1 = sortType;
		finishThread.arg2 = scanned;
		handler.sendMessage(finishThread);
	}

	private void notifyPath() {
		Message msg = handler.obtainMessage();
		msg.what = 807;
		msg.obj = path;
		handler.sendMessage(msg);
	}

	/**
	 * This is called for the start folder and by ScanFileFilter for each subdirectory, so
	 * recursion happens inside listFiles. The returned array is ignored because results gather in
	 * resultList.
	 */
	final void scanFolder(File dir, ArrayList<FileItem> resultList) {
		if (cancalled)
			return;
		dir.listFiles(new ScanFileFilter(this, extensions, false, resultList));
	}
	

	private ArrayList<FileItem> listDirectory() {
		try {
			scanned = 0;
			File currentDir = new File(path);
			// A path that is missing or not a directory falls back to the root. If the root itself
			// is unusable, null is returned.
			if (!(currentDir.exists() && currentDir.isDirectory())) {// 不是目录时改为根目录
				if(path.equals("/")){
					return null;
				}else{
					path = "/";
					currentDir = new File(path);
				}			
			}
			// Only one watcher is kept: the previous one is stopped before the new directory is
			// watched.
			stopWatcher();
			watcher = new DirectoryWatcher(path, FileObserver.MOVED_FROM | FileObserver.MOVED_TO | FileObserver.CREATE
					| FileObserver.DELETE | FileObserver.MOVE_SELF);
			watcher.startWatching();
			ArrayList<FileItem> resultList = new ArrayList<FileItem>();
			// includeDirs is true here, so folders appear in the listing alongside matching files.
			currentDir.listFiles(new ListingFilter(this, extensions, true, resultList));
			return resultList;
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		return null;
	}

	protected final void stopWatcher() {
		if (watcher != null) {
			watcher.stopWatching();
		}
	}

	// This class is for monitoring EVENTS in current directory
	protected class DirectoryWatcher extends FileObserver {
		String path;
		public DirectoryWatcher(String pathName) {
			super(pathName);
			path = pathName;
		}

		public DirectoryWatcher(String path, int mask) {
			super(path, mask);
			this.path = path;
		}

		@Override
		public void onEvent(int event, String pathofEvent) {
			Message msg = new Message();
			// 只处理文件夹的事件
			if (pathofEvent == null || (event & 0xf0000000) != 0x40000000) {
				return;
			}
			msg.obj = pathofEvent;
			// Masking off the top four bits leaves the plain event code for the switch. Other
			// masked events, such as moves, send nothing.
			switch (event & 0x0fffffff) {
			case FileObserver.CREATE: {
				msg.what = 803;
				handler.sendMessage(msg);
				break;
			}
			case FileObserver.DELETE: {
				msg.what = 804;
				handler.sendMessage(msg);
				break;
			}
			}
		}

	}

}
