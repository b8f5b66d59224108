/*
 * Dismisses its ZYContextMenu whenever a compound change is reported, ignoring the view, text,
 * index and tag passed in.
 */
package com.torbedor.iReader.ui.extension.dialog;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class ContextMenuDismissListener implements Listener_CompoundChange {

    final ZYContextMenu owner;
	
	ContextMenuDismissListener(ZYContextMenu panel) {
		owner = panel;
	}
	
	public void onCompoundChangeListener(View view, CharSequence ischeck, int index,
			Object tag) {
		owner.dismiss();
	}

}
