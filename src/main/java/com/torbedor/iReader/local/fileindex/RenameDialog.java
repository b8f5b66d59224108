/*
 * Opens a rename prompt for one file as soon as it is constructed, prefilled with the current
 * name. The package-private path, name and listener fields are read by RenameClickListener when
 * the user confirms. The listener receives the new full path only after a successful rename.
 */
package com.torbedor.iReader.local.fileindex;

import android.content.Context;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.EditTextDialog;
import com.torbedor.read.R;

public class RenameDialog {
	private Context context;
	OnRenameListener listener;
	String filePath;
	String dirPath;
	String fileName;
	public RenameDialog( Context context, String filePath, String dirPath, String fileName, OnRenameListener renameListener )
	{
		this.context = context;
		this.filePath = filePath;
		this.dirPath = dirPath;
		this.fileName=fileName;
		this.listener = renameListener;
		// Constructing the object is what shows the prompt; no separate show call is needed.
		showRenameDialog();
	}
	
	private void showRenameDialog()
	{
		// If any of the path, directory or name is null, no dialog appears and the listener is
		// never called.
		if(filePath == null || dirPath == null || fileName == null)
			return;
		EditTextDialog dialog = new EditTextDialog(context);
		dialog.setTitle(R.string.rename);
		dialog.setButtonTexts( R.array.alert_btn_d, new Boolean[]
		{ false, true }, APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources()
			.getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
		dialog.setCompoundChangeListener(new RenameClickListener(this, dialog));
		dialog.showWithText(fileName);
	}
	
	public interface OnRenameListener {
		void onRenamed(String newFilePath);
	}
}
