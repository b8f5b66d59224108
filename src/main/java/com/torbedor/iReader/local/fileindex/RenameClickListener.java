/*
 * Handles the button press of the rename dialog built by RenameDialog. It dismisses the dialog on
 * any button. On the positive button it validates the entered name, renames the file in place
 * while keeping its extension, and reports the new path to the owner's listener. Failures show a
 * toast and leave the file untouched.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.extension.dialog.EditTextDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

import app.filebrowser.BookFileManager;

class RenameClickListener implements Listener_CompoundChange {

	final EditTextDialog dialog;
	final RenameDialog owner;
	
	RenameClickListener(RenameDialog owner, EditTextDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public void onCompoundChangeListener(View v, CharSequence text, int buttonIndex, Object o) {
		// The extra value must be a non-null Boolean; true marks the confirming button.
		boolean isPos = (Boolean) o;
		dialog.dismiss();
		if(isPos)
		{
			String newFileName = dialog.notifyUserInteraction();
			// Blank or whitespace-only input is refused with a toast.
			if(newFileName == null || newFileName.trim().equals(""))
			{
				APP.showToast(APP.getString(R.string.tip_input_null));
				return;
			}
			// A name equal to the current one does nothing and shows no message.
			if(!owner.fileName.equals(newFileName))
			{
				BookFileManager bookFileManager = new BookFileManager();
				String filename = FILE.getName(owner.filePath);
				String extension = FILE.getExt(filename);
				// dirPath is joined as-is, so it must end with a separator. For example "/books/"
				// plus "b" with old file "a.txt" gives "/books/b.txt".
				String newpath = owner.dirPath + newFileName + "." + extension;
				// An existing target is refused rather than overwritten.
				if(!FILE.isExist(newpath))
				{
					if(bookFileManager.renameBook(owner.filePath, newpath))
					{
						if(owner.listener != null)
						{
							owner.listener.onRenamed(newpath);
						}
					}
					else
					{
						APP.showToast(R.string.tip_local_file_rename_fail);
						return;
					}
				}
				else
				{
					APP.showToast(APP.getString(R.string.tip_local_file_rename_fail));
					return;
				}
			}
		}
	}

}
