/*
 * Handles taps on the popup's font color grid by marking the tapped cell and passing its color on.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.view.View;
import android.widget.AdapterView;

class FontColorClickListener implements AdapterView.OnItemClickListener {
	
	final ThemeColorPopWindow owner;
	
	FontColorClickListener(ThemeColorPopWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// selectedIndex is one field written by both grids, so it holds the last tap in either
		// grid.
		owner.selectedIndex = position;
		owner.fontAdapter.selectItem(owner.selectedIndex);
		int color = (Integer) owner.fontAdapter.getItem(owner.selectedIndex);
		// Code 1 marks a font color; the background grid sends 0.
		if (owner.settingListener != null) {
			owner.settingListener.onSizeChanged(1, color);
		}
	}
}
