package com.torbedor.iReader.JNI.util;

import com.torbedor.iReader.JNI.core;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Scans directory trees for files with the given extensions and reports each one to the callback
 * (onScanStart, onFind per file, onScanEnd). Each root path is walked on one of threadCount
 * worker threads; scanPath returns after onScanEnd.
 */
public class ScanTool {

	private final JNIScanDirCallback callback;
	private final int threadCount;

	public ScanTool(JNIScanDirCallback callback, int cpuCores, int threadCount) {
		this.callback = callback;
		// No more workers than cores, and at least one.
		this.threadCount = Math.max(1, Math.min(cpuCores, threadCount));
	}

	/**
	 * @param paths root directories
	 * @param types extensions to match, without the dot (case ignored)
	 * @param typeCodes type code reported for each entry of types
	 * @param flag scan option; the only caller (FileIndexScanner) passes 0 and no other value is defined
	 */
	public void scanPath(String[] paths, final String[] types, final int[] typeCodes, int flag) {
		callback.onScanStart();
		ExecutorService pool = Executors.newFixedThreadPool(threadCount);
		for (final String path : paths) {
			if (path == null) continue;
			pool.execute(new Runnable() {
				@Override
				public void run() {
					ArrayList<File> dirs = new ArrayList<File>();
					dirs.add(new File(path));
					while (!dirs.isEmpty()) {
						File[] files = dirs.remove(dirs.size() - 1).listFiles();
						if (files == null) continue;
						for (File f : files) {
							// Hidden files and directories are skipped.
							if (f.getName().startsWith(".")) continue;
							if (f.isDirectory()) {
								dirs.add(f);
								continue;
							}
							int typeCode = typeOf(f.getName(), types, typeCodes);
							if (typeCode == -1) continue;
							synchronized (callback) {
								callback.onFind(f.getAbsolutePath(), f.getName(), core.getPinYinStr(f.getName()), typeCode,
										f.lastModified() / 1000, f.length());
							}
						}
					}
				}
			});
		}
		pool.shutdown();
		try {
			pool.awaitTermination(Long.MAX_VALUE, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		callback.onScanEnd();
	}

	private static int typeOf(String name, String[] types, int[] typeCodes) {
		int pos = name.lastIndexOf('.');
		if (pos == -1) return -1;
		String ext = name.substring(pos + 1);
		for (int i = 0; i < types.length; i++) {
			if (ext.equalsIgnoreCase(types[i])) return typeCodes[i];
		}
		return -1;
	}
}
