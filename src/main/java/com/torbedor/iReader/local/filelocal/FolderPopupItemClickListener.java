/*
 * Handles a tap on a label in the letter-grid dialog. It looks up the label's row position in the
 * dialog's LabelIndexAdapter, scrolls the local file list to that row and dismisses the dialog.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.local.fileindex.LabelIndexAdapter;
import com.torbedor.iReader.tools.Util;

class FolderPopupItemClickListener implements AdapterView.OnItemClickListener {
	final FolderPopupShowListener popup;

	FolderPopupItemClickListener(FolderPopupShowListener showListener) {
		popup = showListener;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
			int paramInt, long paramLong) {
		if (Util.doubleClickFilter(0L)) {
			return;
		}
		LabelIndexAdapter labelIndexAdapter = popup.activity.fileIndexHolderA.getAdapter();
		// Each grid item is a label string, and getLabelPosition turns it into the list position
		// passed to setSelection.
		String localObject = (String) labelIndexAdapter.getItem(paramInt);
		int i = labelIndexAdapter.getLabelPosition(localObject);
		popup.activity.localListView.setSelection(i);
		// Dismissing hands control to the dismiss listener set by FolderPopupShowListener, which
		// clears fileIndexHolderA.
		popup.activity.fileIndexHolderA.dismiss();
	}
 }
