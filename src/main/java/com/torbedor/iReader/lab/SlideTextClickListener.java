/*
 * Responds only to taps on the sort-mode row of the lab screen. It opens a context menu of sort
 * modes titled with the sort-mode string. The chosen item is handled by SortModeItemListener,
 * which receives this listener and the menu so it can close the menu and update the row.
 */
package com.torbedor.iReader.lab;

import android.view.View;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.read.R;

class SlideTextClickListener implements ListenerSlideText {

	final ActivityIReaderLab activity;

	SlideTextClickListener(ActivityIReaderLab activity){
		this.activity = activity;
	}
	
	@Override
	public void onSlideClick(View v) {
		if (activity.sortModeSlideText == v) {
			ZYContextMenu menu = new ZYContextMenu(activity);
			menu.setTitle(R.string.settings_shake_sort_book_mode);
			menu.build(IMenu.initAliquotLabSortMode(), 19, new SortModeItemListener(this, menu));
			menu.show();
		}
	}

}
