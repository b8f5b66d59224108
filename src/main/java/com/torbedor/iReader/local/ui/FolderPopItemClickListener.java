/*
 * Handles a tap in the menu dialog's index list. It reads the tapped label, maps it back to a
 * position through the adapter, closes the dialog, and passes that position on as the sort
 * selection.
 */
package com.torbedor.iReader.local.ui;

import android.view.View;
import android.widget.AdapterView;

class FolderPopItemClickListener implements AdapterView.OnItemClickListener
{

	final ActivityLocalBase activity;

	FolderPopItemClickListener(ActivityLocalBase activity) {
		this.activity = activity;
	}



	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		int selection = -1;
		// menuDialog must still be non-null here, because the adapter is read before the dialog is
		// dismissed.
		LetterIndexAdapter adapter = activity.menuDialog.getIndexAdapter();
		String label = (String)adapter.getItem(position);
		selection = adapter.findPosition(label);

		activity.menuDialog.dismiss();
		activity.onSortSelected(selection);
	}
}
