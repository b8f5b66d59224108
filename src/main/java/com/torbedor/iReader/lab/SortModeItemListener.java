/*
 * Handles a pick from the sort-mode menu. It closes the menu, stores the picked Aliquot's value as
 * the shake sort mode, and shows that Aliquot's content as the value of the sort-mode row.
 */
package com.torbedor.iReader.lab;

import android.view.View;

import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.read.R;

class SortModeItemListener implements ListenerSlideText {

	final SlideTextClickListener parent;
	final ZYContextMenu menu;

	SortModeItemListener(SlideTextClickListener p, ZYContextMenu m){
		this.parent = p;
		this.menu = m;
	}

	@Override
	public void onSlideClick(View v) {
		menu.dismiss();
		// Each menu item view must carry its Aliquot as its tag, because the value and label are
		// both read from it.
		Aliquot aliquot = (Aliquot) v.getTag();
		ConfigMgr.getInstance().getGeneralConfig().setShakeSortMode(aliquot.mAliquotValue);
		parent.activity.sortModeSlideText.setTitleAndValue(APP.getString(R.string.settings_shake_sort_book_mode),
				aliquot.mContent);
	}

}
