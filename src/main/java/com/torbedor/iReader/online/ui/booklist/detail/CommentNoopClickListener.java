/*
 * A click listener that keeps a container reference but does nothing on click. Attaching it makes
 * a view clickable while a tap has no effect.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class CommentNoopClickListener extends Object implements View.OnClickListener
{

	CommentNoopClickListener(ViewReplenishContainer paramViewReplenishContainer)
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
	}

	final ViewReplenishContainer container;
}
