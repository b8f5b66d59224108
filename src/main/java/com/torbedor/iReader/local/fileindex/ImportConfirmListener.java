/*
 * Confirmation-dialog listener for importing books. It carries the list and single flag through to
 * LocalSearchDialog.importBooks once the user confirms.
 */
package com.torbedor.iReader.local.fileindex;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

import java.util.ArrayList;

class ImportConfirmListener implements ListenerDialogEvent {

	final LocalSearchDialog dialog;

	final ArrayList paths;

	final boolean single;

	ImportConfirmListener(LocalSearchDialog dialog, final ArrayList<FileIndexItem> paths, boolean single) {
		this.dialog = dialog;
		this.paths = paths;
		this.single = single;
	}

	@Override
	public void onEvent(int id, Object tag, Object args, int ext) {
		// Only event id 1 with a true tag proceeds; any other id or a false tag does nothing. tag
		// and args must be Boolean or the casts throw.
		if (id == 1) {
			boolean isSave = ((Boolean) tag).booleanValue();
			if (isSave) {
				// args is the user's choice that becomes clearShelfBooks: it is logged as
				// loadin_dir 1 or 0, then passed to importBooks.
				if (((Boolean) args).booleanValue()) {
					BEvent.event("loadin_dir", 1);
				} else {
					BEvent.event("loadin_dir", 0);
				}
				dialog.importBooks(paths, single, ((Boolean) args).booleanValue());
				return;
			}
		}
	}

}
