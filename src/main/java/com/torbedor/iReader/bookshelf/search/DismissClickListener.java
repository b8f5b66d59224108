/*
 * Click handler that dismisses the search dialog, whose dismiss override also clears the input,
 * results and selection listener.
 */
package com.torbedor.iReader.bookshelf.search;

import android.view.View;

class DismissClickListener implements View.OnClickListener
{
	final SearchLocalBookDialog dialog;

	DismissClickListener(SearchLocalBookDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		dialog.dismiss();
	}

}
