/*
 * Search callback that, when the pinyin update finishes, posts an empty message to the dialog's
 * handler with a 200 ms delay.
 */
package com.torbedor.iReader.bookshelf.search;

class DialogUpdateListener implements SearchCallback
{
	final SearchLocalBookDialog dialog;

	DialogUpdateListener(SearchLocalBookDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void onSearchFinished()
	{
		dialog.handler.sendEmptyMessageDelayed(0, 200);
	}

}
