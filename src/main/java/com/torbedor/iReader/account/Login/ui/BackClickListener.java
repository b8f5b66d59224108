/*
 * Sends a click on its view to the fragment's goBack2, which pops one page or finishes the
 * activity.
 */
package com.torbedor.iReader.account.Login.ui;

import android.view.View;

class BackClickListener implements View.OnClickListener
{
	final LoginMailBaseFragment fragment;

	BackClickListener(LoginMailBaseFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v)
	{
		fragment.goBack2();
	}
}
