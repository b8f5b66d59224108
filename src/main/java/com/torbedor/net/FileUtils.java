/*
 * Static helpers for path-based file checks, deletion, size, whole-buffer writes and renames, plus
 * null-tolerant logging through a TraceListener. The path helpers treat a null or empty path as a
 * miss and signal failure through the return value instead of throwing.
 */
package com.torbedor.net;

import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * Null is ignored, and an IOException from close is printed rather than thrown.
	 */
	public static final void closeQuietly(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes only a regular file; a directory or a missing path yields false and nothing changes.
	 */
	public static boolean deleteFile(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = null;
		file = new File(path);
		if (file.isFile()) {
			if (file.exists()) {
				return file.delete();
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	public static boolean isFileExist(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		File file = null;
		file = new File(path);
		if (file.isDirectory()) {
			return false;
		}
		return file.exists();
	}

	/**
	 * An existing empty file also gives 0, the same as a missing file or a directory.
	 */
	public static long getFileSize(String path) {
		if (TextUtils.isEmpty(path)) {
			return 0L;
		}
		File file = null;
		file = new File(path);
		if (file.isFile()) {
			return file.length();
		}
		return 0L;
	}

	public static boolean writeBytesToFile(byte[] buff, String outPath) {
		boolean rvalue;
		OutputStream outStream = null;
		try {
			File file = new File(outPath);
			// If the parent directory is missing, createNewFile throws, so the method returns
			// false.
			if (file.exists()) {
				file.delete();
			} else {
				file.createNewFile();
			}
			// FileOutputStream truncates, so the buffer replaces any earlier content.
			outStream = new BufferedOutputStream(new FileOutputStream(outPath));
			outStream.write(buff);
			outStream.flush();
			rvalue = true;
		} catch (Exception e) {
			rvalue = false;
			return rvalue;
		} finally {
			try {
				if (outStream != null) {
					outStream.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return rvalue;
	}

	public static boolean renameFile(String oldPath, String newPath) {
		if (TextUtils.isEmpty(oldPath)) {
			return false;
		}
		if (TextUtils.isEmpty(newPath)) {
			return false;
		}
		deleteFile(newPath);
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);
		// getParentFile is null for a bare file name, so nothing is created for it.
		File parent = newFile.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		return oldFile.renameTo(newFile);
	}
	
	public static void logInfo(TraceListener logger, String msg, String info) {
		if(logger!=null) {
			logger.info(msg, info);
		}
	}
	
	public static void logError(TraceListener logger, String msg, String info) {
		if(logger!=null) {
			logger.error(msg, info);
		}
	}
}
