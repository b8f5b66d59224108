/*
 * Forwards clicks on the CartoonFragment's open and close texts to its SwitchClickListener,
 * passing the clicked view so the receiver can tell them apart. With no listener set, clicks do
 * nothing.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.View;

class SwitchPopupClickListener extends Object implements View.OnClickListener
{

	SwitchPopupClickListener(CartoonFragment paramSwitchPopup)
	{
		super();
		popup = paramSwitchPopup;
	}

	/* 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v)
	{
		if (popup.listener != null){
		popup.listener.onItemClick(v);
		}
	}

	final CartoonFragment popup;
}
