package com.torbedor.iReader.thirdplatform.push;

import java.util.ArrayList;

/**
 * The books of one book push: the push type (3 = book update), whether they download
 * automatically, the target devices and the books.
 */
public class PushBookBatch {
	public int type;
	public int autoFlag;
	/**
	 * 目标设备：0 全部，1 延后下载
	 */
	public int target;
	public ArrayList<PushBookItem> books;
}
