/*
 * Calls the container's clearBooks on any click, whichever view the listener is attached to.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class RetryClickListener extends Object implements View.OnClickListener
{

	RetryClickListener(ViewReplenishContainer paramViewReplenishContainer)
	{
		super();
		container = paramViewReplenishContainer;
	}

	/* 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		container.clearBooks();
	}

	final ViewReplenishContainer container;
}
