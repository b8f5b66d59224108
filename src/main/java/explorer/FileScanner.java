/*
 * Scans a directory for book files on a ScanTask thread and reports to the handler with numbered
 * messages: 809 before scanning, 807 with the path, and 802 with the sorted results, sort type and
 * novel count. A flat scan lists the matching entries of one directory, falling back to the root
 * when the path is missing. It also watches that directory so that creations and deletions arrive
 * as 803 and 804. A recursive scan walks subdirectories and keeps only items that are novels. The
 * listener, if set, hears each item as it is found, and the cancelled flag is checked throughout
 * to stop early.
 */
package explorer;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Matcher;

import scan.NovelFileFilter;
import scan.ScanListener;

public class FileScanner extends ScanTask {
	public String dirPath = "";
	public String[] extensions;
	public boolean recursive;
	
	public DirWatcher dirWatcher;
	public int novelCount;
	public Matcher matcher;
	public ScanListener listener;
	
	public FileScanner(String path, Handler handler, String[] exts, boolean showAll){
		super(handler);
		dirPath = path;
		recursive = showAll;
		extensions = exts;
		// The sort type comes from the saved fileSortType preference and is 1 when none is saved.
		setSortType(SPHelper.getInstance().getInt("fileSortType", 0x01));
	}
	
	public class DirWatcher extends FileObserver {
		public String path;
		
		public DirWatcher(String absPath) {
			super(absPath);
			path = absPath;
		}
		
		public DirWatcher(String absPath,int mask){
			super(absPath, mask);
			path = absPath;
		}
		
		@Override
		public void onEvent(int event, String s) {
			// A new Message is built on each call, but it is sent only for CREATE or DELETE events
			// that pass the check below.
			Message msg = new Message();
			// only events that carry the directory flag in the high bits
			if (s != null && (event & 0xf0000000) == 0x40000000) {
				msg.obj = s;
				// Masking off the high flag bits leaves the plain event code for the switch.
				switch (event & 0x0fffffff) {
				case FileObserver.CREATE:
					msg.what = 803;
					handler.sendMessage(msg);
					break;
				case FileObserver.DELETE:
					msg.what = 804;
					handler.sendMessage(msg);
					break;
				}
			}
		}

	}
	
	private void sendPathChanged() {
		Message msg = handler.obtainMessage();
		msg.what = 807;
		msg.obj = dirPath;
		handler.sendMessage(msg);
	}
	
	private  ArrayList<model.FileItem> listNovels() {
		try {
			novelCount = 0;
			File dir = new File(dirPath);
			// A missing or non-directory path falls back to "/"; if the path was already "/", null
			// is returned.
			if (!dir.exists() || !dir.isDirectory()) {
				if(dirPath.equals("/"))
					return null;
				
				dirPath = "/";
				dir = new File(dirPath);
			}
			// Stops any earlier watcher so that only the current directory is watched.
			stopWatching();
			// watches moves, creations and deletions in the listed directory
			dirWatcher = new DirWatcher(dirPath,3008);
			dirWatcher.startWatching();
			final ArrayList<model.FileItem> novels = new ArrayList<model.FileItem>();
			// Results are gathered inside the filter callback, and the array that listFiles
			// returns is not used.
			dir.listFiles(new NovelFileFilter(extensions,true){
				@Override
				public boolean accept(File parent, String filename) {
					if (cancelled)
						return false;

					boolean r = super.accept(parent, filename);
					if (r) {
						if(cancelled)
							return false;
						// Unreadable entries are skipped; every other accepted item is kept, but
						// only novels raise novelCount.
						if (!file.canRead())
							return false;
						model.FileItem novel = new model.FileItem(file);
						if(novel.isNovel() )
							novelCount++;
						novels.add(novel);
						if(FileScanner.this.listener != null){
							FileScanner.this.listener.onFound(novel, novelCount);
						}
					}
					return r;
				}
				
			});
			return novels;
		}catch(NullPointerException e){
			e.printStackTrace();
		}catch(SecurityException s){
			s.printStackTrace();
		}
		
		return null;
	}
	
	/**
	 * Recursion happens inside the filter: each rejected entry that is a directory is scanned in
	 * turn, depth first, before the parent listing goes on.
	 */
	private  void scanRecursive(File dir, final ArrayList<model.FileItem> novels) {
		if (cancelled)
			return;
		
		dir.listFiles(new NovelFileFilter(extensions,false){
			@Override
			public boolean accept(File parent, String filename) {
				if (cancelled)
					return false;
				boolean r = super.accept(parent, filename);
				if (r) {
					model.FileItem novel = new model.FileItem(file);
					if (novel.isNovel()) {
						if (cancelled)
							return false;
						novelCount++;
						// Items found by the recursive scan start unchecked.
						novel.checked = false;
						novels.add(novel);
						if(FileScanner.this.listener !=null){
							FileScanner.this.listener.onFound(novel, novelCount);
						}
					}
				} else {
					if (file.isDirectory())
						scanRecursive(file, novels);
				}
				return r;
			}
			
		});
	}
	
	public final void stopWatching() {
		if (dirWatcher != null)
			dirWatcher.stopWatching();
	}
	@Override
	public void run() {
		novelCount = 0;
		if (cancelled)
			return;

		Message msg = handler.obtainMessage();
		msg.what = 809;
		msg.arg1 = recursive ? 1 : 0;
		msg.obj = APP.getString(R.string.file_come_frist);
		handler.sendMessage(msg);
		// One trailing slash is trimmed, so "/a/b/" becomes "/a/b". The root "/" is kept as it is.
		if (dirPath.length() > 1 && dirPath.endsWith("/")) {
			dirPath = dirPath.substring(0, dirPath.length() - 1);
		}
		sendPathChanged();
		ArrayList<model.FileItem> novels = new ArrayList<model.FileItem>();
		// listNovels may return null, which skips sorting and sends null as the result.
		if (recursive) {
			scanRecursive(new File(dirPath), novels);
		} else {
			novels = listNovels();
		}
		if(novels != null && !novels.isEmpty() && this.comparator != null)
			Collections.sort(novels,this.comparator);
		// Drops any 809 message still queued before the result is sent.
		handler.removeMessages(809);
		msg = handler.obtainMessage();
		msg.what = 802;
		msg.obj = novels;
		msg.arg1 = sortType;
		msg.arg2 = novelCount;
		handler.sendMessage(msg);
	}
	public void setListener(ScanListener listener) {
		this.listener = listener;
	}

	public static ScanListener getListener(FileScanner find) {
		return find.listener;
	}
}
