/*
 * Item click handler for the result list. It stores the clicked row in the dialog, so bindBookView
 * can update that row when it is given a null view. It then forwards the row's book holder to the
 * selection callback, if one is set.
 */
package com.torbedor.iReader.bookshelf.search;

import android.view.View;
import android.widget.AdapterView;

import dialog.BookHolder;

class ItemClickListener implements AdapterView.OnItemClickListener
{
	final SearchLocalBookDialog dialog;

	ItemClickListener(SearchLocalBookDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		dialog.selectedView = view;
		BookHolder holder = (BookHolder) parent.getItemAtPosition(position);
		if (dialog.selectListener != null)
			dialog.selectListener.onBookSelected(holder);
	}

}
