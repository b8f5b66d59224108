package com.torbedor.iReader.tools;

import android.util.SparseArray;

/**
 * Statistics of the files imported into the shelf during this run: per file type, how many files
 * and how many bytes.
 */
public final class FileStatistics {

	private static final SparseArray<long[]> counts = new SparseArray<long[]>();

	private FileStatistics() {
	}

	/**
	 * Adds one imported file of the given type and size.
	 */
	public static synchronized void record(int fileType, long size) {
		long[] entry = counts.get(fileType);
		if (entry == null) {
			entry = new long[2];
			counts.put(fileType, entry);
		}
		entry[0]++;
		entry[1] += size;
	}
}
