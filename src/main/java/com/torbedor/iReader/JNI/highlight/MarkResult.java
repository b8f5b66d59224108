/*
 * Collects the outcome of a mark operation: ids of deleted marks, start and end position strings,
 * and a paragraph mark id and type. Deleted ids build up through addDeletedMarkId; isMerged and
 * getDelItems both read that list. Position and paragraph fields are public and can also be set
 * directly.
 */
package com.torbedor.iReader.JNI.highlight;

import java.util.ArrayList;
import java.util.List;

public class MarkResult {
	public List<Long> mDelItem;
	public String mMarkPosS;
	public String mMarkPosE;
	public long mParagraphMarkID;
	public int mParagraphMarkType;
	public MarkResult() {
		mDelItem = new ArrayList<Long>();
	}
	
	public void addDeletedMarkId(long markId) {
		mDelItem.add(new Long(markId));
	}
	
	/**
	 * Unboxes the stored ids into a new array in the order they were added; an empty list gives a
	 * zero-length array.
	 */
	public long[] getDelItems() {
		 long[] items = new long[mDelItem.size()];
		for (int i = 0; i < mDelItem.size(); i++) {
			 items[i] = mDelItem.get(i);
		}
		return items;
	}
	
	// 判断是否合并
	public boolean isMerged() {
		// True once at least one deleted id has been recorded.
		return (mDelItem.isEmpty() == false);
	}
	
	public void setMarkPosition(String startPos, String endPos) {
		mMarkPosS = startPos;
		mMarkPosE = endPos;
	}

	public String getMarkPosS() {
		return mMarkPosS;
	}

	public String getMarkPosE() {
		return mMarkPosE;
	}
	
	public long getParagraphMarkID() {
		return mParagraphMarkID;
	} 
	
	public int getParagraphMarkType() {
		return mParagraphMarkType;
	} 
}
