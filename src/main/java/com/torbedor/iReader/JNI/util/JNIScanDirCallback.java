package com.torbedor.iReader.JNI.util;

/**
 * Receives the results of a ScanTool directory scan: start, one onFind per matching file, end.
 */
public interface JNIScanDirCallback {

	public void onScanStart();

	/**
	 * @param path full path of the file
	 * @param name file name
	 * @param pinyin pinyin of the name, for sorting
	 * @param typeCode type code given for the file's extension
	 * @param time last modified time, in seconds
	 * @param size file size in bytes
	 */
	public void onFind(String path, String name, String pinyin, int typeCode, long time, long size);

	public void onScanEnd();
}
