/*
 * Click handler that hides the soft keyboard, but only if the dialog already holds an input method
 * manager, and then dismisses the search dialog.
 */
package com.torbedor.iReader.bookshelf.search;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final SearchLocalBookDialog dialog;

	BackClickListener(SearchLocalBookDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		if (dialog.inputMethodManager != null)
			dialog.inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
		dialog.dismiss();
	}

}
