/*
 * Shows the letter-grid dialog for the local file list when the DoneCallback fires. The dialog is
 * created once and reused until a dismiss clears it. Its LabelPositionIndexer is rebuilt from
 * activity.localBookAdapter on every call, so the labels follow the current list.
 */
package com.torbedor.iReader.local.filelocal;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.local.fileindex.LetterGridDialog;

import app.filebrowser.DoneCallback;

class FolderPopupShowListener implements DoneCallback {
	final ActivityLocalBook activity;

	FolderPopupShowListener(ActivityLocalBook book) {
		activity = book;
	}

	@Override
	public void onDone() {
		// A dialog already on screen is left as it is, with no new indexer.
		if (activity.fileIndexHolderA != null && activity.fileIndexHolderA.isShowing())
			return;
		if (activity.fileIndexHolderA == null) {
			activity.fileIndexHolderA = new LetterGridDialog(activity, new FolderPopupItemClickListener(this));
			activity.fileIndexHolderA.setOnDismissListener(new FolderPopupDismissListener(this));
		}
		LabelPositionIndexer indexer = new LabelPositionIndexer(APP.getAppContext());
		indexer.setAdapter(activity.localBookAdapter);
		activity.fileIndexHolderA.setAdapter(indexer);
		activity.fileIndexHolderA.show();
	}
}
