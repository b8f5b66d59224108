/*
 * Handles a pick in the path tree popup. It closes the popup and falls back to the books directory
 * if the picked folder no longer exists. It then shows the path in the header text and rescans
 * there with the activity's current filters.
 */
package com.torbedor.iReader.local.ui;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.ui.extension.pop.FileLocalPopWindow;

import java.io.File;

class PathTreeItemListener implements FileLocalPopWindow.PathSelectListener {

	final PathTreeClickListener outer;

	final FileLocalPopWindow popup;

	PathTreeItemListener(PathTreeClickListener outer, final FileLocalPopWindow popup) {
		this.outer = outer;
		this.popup = popup;
	}

	public void onPathSelected(FileLocalPopWindow.PathItem item)
	{
		popup.dismiss();

		String path = item.path;
		File file = new File(path);
		if (!file.exists())
		{
			path = PATH.getBooksDir();
		}

		// currentPath is updated before the scan, so later taps save their scroll offsets under
		// the new folder.
		outer.activity.currentPath = path;
		outer.activity.pathText.setText(outer.activity.currentPath);
		outer.activity.pathText.invalidate();

		outer.activity.startScan(path, outer.activity.fileFilters, false);
	}
}
