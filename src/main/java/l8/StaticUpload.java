/*
 * Uploads static-data log files through the inherited LogUploader under a fixed tag. collectFiles
 * takes readable, non-empty files in dir whose names start with "sdfile_" plus the timestamp and
 * do not end in .sdiz. It adds each accepted file's size to the inherited totalSize while the
 * total stays below maxSize.
 */
package l8;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.logging.LogUploader;

/**
 * 静态数据日志上传
 */
public class StaticUpload extends LogUploader {
	/**
	 * 日志文件目录
	 */
	public String dir;
	public String timestamp;

	/**
	 * 文件名后缀
	 */
	public static final String suffix = ".sdiz";

	public void init(String timestamp, String souId, String dir, String url, long maxSize, int interval, int uploadTime, String uploadUrl) {
		// setup gets uploadTime before uploadUrl and interval last, and souId is not stored.
		super.setup("android.ireader.user.static", url, maxSize, uploadTime, uploadUrl, interval);
		this.dir = dir;
		this.timestamp = timestamp;
	}

	@Override
	public List<File> collectFiles() {
		File dir = new File(this.dir);
		if (dir.exists() == false) {
			return null;
		}
		final List<File> fileList = new ArrayList<File>();
		// Only files from this timestamp are picked, for example "sdfile_T" and any name that
		// continues after it.
		final String prefix = "sdfile_" + this.timestamp;
		FileFilter filter = new FileFilter() {
			@Override
			public boolean accept(File chr) {
				if (chr.length() <= 0) {
					return false;
				}
				// The test below is strict: with maxSize 100 and totalSize 90, a 10-byte file is
				// refused.
				long count = StaticUpload.this.totalSize + chr.length();
				long len = chr.length();

				if (chr.getName().startsWith(prefix) && chr.canRead()
						&& len > 0 && count < StaticUpload.this.maxSize
						&& chr.getAbsolutePath().endsWith(suffix) == false) {
					// 增加文件大小
					StaticUpload.this.totalSize = count;
					fileList.add(chr);
					return true;
				}
				return false;
			}
		};
		dir.listFiles(filter);
		return fileList;
	}
}
