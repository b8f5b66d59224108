/*
 * Handles a tap on an entry in the image file list. It records the tapped entry on the activity
 * and saves the list's scroll offset for the folder being shown. A label entry then finishes
 * through onDone, and a directory starts a scan of that folder with the activity's filters.
 */
package com.torbedor.iReader.local.ui;

import android.view.View;
import android.widget.AdapterView;

import app.filebrowser.FileBrowserAdapter;
import dialog.FileItem;

/**
 * 图片列表点击处理
 */
class ImageItemClickListener implements AdapterView.OnItemClickListener {

	final ActivityLocalImage activity;

	ImageItemClickListener(ActivityLocalImage activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.currentEntry = null;
		FileBrowserAdapter adapter = (FileBrowserAdapter) activity.listView.getAdapter();
		activity.currentEntry = (FileItem) adapter.getItem(position);
		// The offset is saved under the folder being left (currentPath), before any navigation can
		// change it.
		activity.scrollPositions.put(activity.currentPath, activity.listView.getFirstVisiblePosition());
		// Entries that are neither labels nor directories fall through with no action, but remain
		// stored as currentEntry.
		if (activity.currentEntry.isLabel())
			activity.onDone();
		else if (activity.currentEntry.isDirectory())
		{
			String path = activity.currentEntry.file.getAbsolutePath();
			activity.startScan(path, activity.fileFilters, false);
		}
	}

}
