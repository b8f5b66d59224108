/*
 * Handles a pick in the storage-location popup. It closes the popup, chooses a directory to
 * browse, and updates the activity's browsePath state, rootPath and path label. A pick that no
 * longer exists falls back to the books directory, and choosing that directory resets rootPath to
 * external storage. An unreadable directory or an empty rootPath returns the browser to the
 * storage-card root and rescans; otherwise the label shows the path relative to rootPath and
 * access$3500 is called with true.
 */
package com.torbedor.iReader.local.filelocal;

import android.os.Environment;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.ui.extension.pop.FileLocalPopWindow;

import java.io.File;

class StoragePathSelectListener implements FileLocalPopWindow.PathSelectListener {
    final ActivityLocalBook activity;
    final FileLocalPopWindow picker;

    StoragePathSelectListener(ActivityLocalBook activity, FileLocalPopWindow popup) {
        this.activity = activity;
        this.picker = popup;
    }

    @Override
    public void onPathSelected(FileLocalPopWindow.PathItem item) {
        String browsePathStr;
        this.picker.dismiss();
        if (new File(item.path).exists()) {
            browsePathStr = item.path;
        } else {
            browsePathStr = PATH.getBooksDir();
        }
        this.activity.browsePath.pathSuffix = browsePathStr;
        // Only the books directory resets rootPath here; any other pick keeps the previous
        // rootPath, which the later branches test.
        if (this.activity.browsePath.pathSuffix.equals(PATH.getBooksDir())) {
            this.activity.rootPath = Environment.getExternalStorageDirectory().toString();
        }
        // Both reset branches clear the suffix and rootPath and set isRoot, so the label shows
        // only the storage-card name and a separator.
        if (!LocalFileUtil.isReadableDir(browsePathStr)) {
            this.activity.browsePath.pathPrefix = BrowsePathState.storageCardName + File.separator;
            this.activity.browsePath.pathSuffix = "";
            this.activity.browsePath.isRoot = true;
            this.activity.rootPath = "";
            this.activity.pathText.setText(this.activity.browsePath.pathPrefix);
            this.activity.scanLocalBooks();
        } else if ("".equalsIgnoreCase(this.activity.rootPath)) {
            this.activity.browsePath.pathPrefix = BrowsePathState.storageCardName + File.separator;
            this.activity.browsePath.pathSuffix = "";
            this.activity.browsePath.isRoot = true;
            this.activity.rootPath = "";
            this.activity.pathText.setText(this.activity.browsePath.pathPrefix);
            this.activity.scanLocalBooks();
        } else {
            // rootPath is non-empty in this branch, so the relative path is taken against an
            // actual root.
            String tmppath = LocalFileUtil.getRelativePath(this.activity.rootPath, browsePathStr);
            this.activity.browsePath.pathPrefix = BrowsePathState.storageCardName + tmppath;
            this.activity.browsePath.pathSuffix = browsePathStr;
            this.activity.browsePath.isRoot = false;
            this.activity.pathText.setText(this.activity.browsePath.pathPrefix);
            ActivityLocalBook.access$3500(this.activity, true);
        }
    }
}
