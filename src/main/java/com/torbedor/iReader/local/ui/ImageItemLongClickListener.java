/*
 * On a long press in the image list, stores the pressed entry as the activity's current entry and
 * opens the list's context menu only when that entry is a directory.
 */
package com.torbedor.iReader.local.ui;

import android.view.View;
import android.widget.AdapterView;

import app.filebrowser.FileBrowserAdapter;
import dialog.FileItem;

/**
 * 长按显示上下文菜单
 */
class ImageItemLongClickListener implements AdapterView.OnItemLongClickListener {

	final ActivityLocalImage activity;

	ImageItemLongClickListener(ActivityLocalImage activity) {
		this.activity = activity;
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
	{
		FileBrowserAdapter adapter = (FileBrowserAdapter) activity.listView.getAdapter();
		activity.currentEntry = (FileItem) adapter.getItem(position);
		if (activity.currentEntry.isDirectory())
		{
			activity.openContextMenu(activity.listView);
			// Returning true consumes the long press.
			return true;
		}
		// For files, currentEntry is still replaced, but the press is reported as not consumed.
		return false;
	}

}
