/*
 * Builds and shows a dropdown path tree for the current folder. Starting at currentPath, it walks
 * up through existing parent folders and adds each one as a PathItem whose level drops by one per
 * step. The walk stops at the filesystem root or after adding the storage root. It then attaches a
 * selection listener, loads the local paths, sets the indent width and shows the popup under the
 * header.
 */
package com.torbedor.iReader.local.ui;

import android.view.View;

import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.base.BasePopup;
import com.torbedor.iReader.ui.extension.pop.FileLocalPopWindow;
import com.torbedor.read.R;

import java.io.File;

class PathTreeClickListener implements View.OnClickListener
{
	final ActivityLocalBase activity;

    PathTreeClickListener(ActivityLocalBase activity) {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        File f;
        final String root = SDCARD.getStorageDir();
        int indent = 0;
		View view = BasePopup.inflateView(activity.getApplicationContext(), R.layout.file_local_path_tree);
		FileLocalPopWindow pathTree = new FileLocalPopWindow(view, null, activity.getApplication(), activity.isLoading);
		// The first item added gets level 1, and each parent after it gets one less.
		indent = 1;

		String path = activity.currentPath;
		f = new File(path);
		boolean accessible = false;
		if (f.exists())
		{
			accessible = true;
			while (accessible)
			{
				path = f.getAbsolutePath();
				// A trailing slash is added so that the "/" check and the root check compare like
				// forms; the root check only matches if getStorageDir also ends in a slash.
				if (!path.endsWith("/"))
					path += "/";

				// The filesystem root is never added.
				if (path.equals("/"))  // 排除根目录
					break;

				FileLocalPopWindow.PathItem item = new FileLocalPopWindow.PathItem();
				item.isRoot = false;
				item.title = f.getName();
				item.level = indent;
				item.path = path;
				pathTree.addPath(item, true);

				f = f.getParentFile();
				// Example: with currentPath /a/b/c and root /a/, the levels are 1, 0 and -1, and
				// indent ends at -2.
				indent --;

				if (f == null)
					accessible = false;
				else
					accessible = f.exists();

				// The storage root is added before the walk stops, so it is the topmost entry.
				if (path.equals(root))
					break;
			}
		}

		// 未添加任何路径
		if (indent == 1)
			indent = 0;

		pathTree.setPathSelectListener(new PathTreeItemListener(this, pathTree));
		pathTree.loadLocalPaths();
		pathTree.setIndentWidth(indent);
		pathTree.showAsDropDown(activity.fastHeadLayout);
    }

}
