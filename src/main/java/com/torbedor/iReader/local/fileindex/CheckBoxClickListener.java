/*
 * Flips whether one row's item is marked for adding when its checkbox is clicked, keeps the
 * adapter's selected count in step, and reports the new count.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;

class CheckBoxClickListener implements View.OnClickListener {

	final FileListAdapter adapter;
	final FileIndexItem item;
	
	CheckBoxClickListener(FileListAdapter adapter, FileIndexItem item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		// The item flag is the source of truth: the count moves by exactly one in the same
		// direction as the flag.
		item.pendingAdd = !item.pendingAdd;
		
		if (item.pendingAdd)
			adapter.selectedCount++;
		else
			adapter.selectedCount--;
		
		adapter.notifySelectionChanged();
	}

}
