/*
 * Uploads behavior log files from one directory through the inherited LogUploader. init passes the
 * upload settings to setup under a fixed tag and keeps the parts used to build file names. execute
 * first moves the live file prefix_timestamp to prefix_timestamp_sequence, then runs the inherited
 * execute. collectFiles keeps a running total in the inherited totalSize so that the selected
 * files stay below maxSize.
 */
package l8;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.List;

import app.logging.LogUploader;
import util.LogUtil;

/**
 * 用户行为日志上传
 */
public class BehaviorUpload extends LogUploader {
	/**
	 * 日志文件目录
	 */
	public String directory;
	public String prefix;
	public String sequence;
	public String timestamp;

	public static final String suffix = ".iz";

	public void init(String prefix, String timestamp, String sequence, String path, String storeUrl, long maxSize, int interval,
					 int limit, String sendTag) {
		// setup takes limit before sendTag and interval last, which differs from the order of this
		// method's parameters.
		super.setup("android.ireader.user.behavior", storeUrl, maxSize, limit, sendTag, interval);

		this.prefix = prefix;
		this.directory = path;
		this.sequence = sequence;
		this.timestamp = timestamp;
	}

	@Override
	public List<File> collectFiles() {
		File dir = new File(directory);
		if (dir.exists() == false) {
			return null;
		}
		final List<File> fileList = new ArrayList<File>();
		FileFilter filter = new FileFilter() {
			@Override
			public boolean accept(File chr) {
				if (chr.length() <= 0) {
					return false;
				}
				// count is the total if this file were taken, and the test below is strict: with
				// maxSize 100 and totalSize 90, a 10-byte file is refused but a later 5-byte file
				// is still taken.
				long count = BehaviorUpload.this.totalSize + chr.length();
				long len = chr.length();

				if (chr.getName().startsWith(BehaviorUpload.this.prefix) && chr.canRead()
						&& len > 0 && count < BehaviorUpload.this.maxSize
						&& chr.getAbsolutePath().endsWith(suffix) == false) {
					// 增加文件大小
					BehaviorUpload.this.totalSize = count;
					fileList.add(chr);
					return true;
				}
				return false;
			}
		};
		// The returned array is ignored, because the filter fills fileList itself.
		dir.listFiles(filter);
		return fileList;
	}

	@Override
	public void execute() {
		moveFile();
		super.execute();
	}

	// 将当前日志文件复制为带序列号的文件，然后删除原文件
	private void moveFile() {
		try {
			String fullFileName = FileNames.buildPath(directory, prefix, timestamp);
			String fullTargetName = FileNames.buildPath(directory, prefix, timestamp, sequence);

			File fullFile = new File(fullFileName);
			File targetFile = new File(fullTargetName);
			// If the copy throws, the original is not deleted and the empty catch drops the error.
			if (fullFile.exists()) {
				LogUtil.copyFile(fullFile, targetFile);
				fullFile.delete();
			}
		} catch (Exception e) {
		}
	}
}
