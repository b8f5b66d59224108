/*
 * Click handler that empties the dialog's search box, but only while the dialog's hasInput flag
 * says the box holds text.
 */
package com.torbedor.iReader.bookshelf.search;

import android.view.View;

class ClearClickListener implements View.OnClickListener
{
	final SearchLocalBookDialog dialog;

	ClearClickListener(SearchLocalBookDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		if (this.dialog.hasInput)
			this.dialog.searchInput.setText("");
	}

}
