/*
 * Finds where a label's header row sits in a FileListAdapter's list, so a chosen index label can
 * be turned into a list position.
 */
package com.torbedor.iReader.local.fileindex;

import android.content.Context;

import java.util.ArrayList;

public class LetterIndexAdapterImpl extends LabelIndexAdapter {

	private FileListAdapter adapter;

	public LetterIndexAdapterImpl(Context context) {
		super(context);
	}

	// 获取指定label在经过排序后的ListView当中的位置
	@Override
	public int getLabelPosition(String label) {
		if (adapter == null || adapter.getCount() <= 0) {
			return -1;
		}
		ArrayList<FileIndexItem> items = adapter.getItems();
		// Only header rows match, compared case-insensitively, so file rows carrying the same
		// letter are skipped. The result is -1 if no adapter is set, the list is empty, or no
		// header matches.
		for (int i = 0; i < items.size(); i++) {
			FileIndexItem item = items.get(i);
			if (String.valueOf(item.sectionLetter).equalsIgnoreCase(label)) {
				if (item.isSectionHeader()) {
					return i;
				}
			}
		}
		return -1;
	}

	public void setAdapter(FileListAdapter adapter) {
		this.adapter = adapter;
	}

}
