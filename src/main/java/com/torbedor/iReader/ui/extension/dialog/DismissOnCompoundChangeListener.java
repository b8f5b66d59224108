/*
 * Dismisses the SearchWaitDialog it belongs to on any compound change, ignoring all arguments.
 * SearchWaitDialog creates one per instance and attaches it in onCreate.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class DismissOnCompoundChangeListener implements Listener_CompoundChange
{
	final SearchWaitDialog owner;

	DismissOnCompoundChangeListener(SearchWaitDialog dialog)
	{
		owner = dialog;
		
	}

	public void onCompoundChangeListener(View view, CharSequence charsequence,
			int i, Object obj)
	{
		owner.dismiss();
	}

}
