/*
 * Handles taps on the popup's background color grid by marking the tapped cell and passing its
 * color to the popup's settings listener, if one is set.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.view.View;
import android.widget.AdapterView;

class BgColorClickListener implements AdapterView.OnItemClickListener {
	
	final ThemeColorPopWindow owner;
	
	BgColorClickListener(ThemeColorPopWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		owner.selectedIndex = position;
		owner.bgAdapter.selectItem(owner.selectedIndex);
		int color = (Integer) owner.bgAdapter.getItem(owner.selectedIndex);
		// Code 0 tells the listener this is the background color; the font grid sends 1 through
		// the same callback.
		if (owner.settingListener != null)
			owner.settingListener.onSizeChanged(0, color);
	}
}
