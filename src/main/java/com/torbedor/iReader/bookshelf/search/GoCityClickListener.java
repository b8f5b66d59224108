/*
 * Click handler that records the "search01" behaviour event and opens the search plugin from the
 * current activity. It does nothing until the dialog's list view has been found, and any exception
 * is printed instead of being propagated.
 */
package com.torbedor.iReader.bookshelf.search;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginFactory;

class GoCityClickListener implements View.OnClickListener
{
	final SearchLocalBookDialog dialog;

	GoCityClickListener(SearchLocalBookDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v)
	{
		try
		{
			if (this.dialog.bookList == null)
				return;

			BEvent.event("search01");
			PluginFactory.showSearch(APP.getCurrActivity());

		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
