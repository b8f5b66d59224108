package com.torbedor.iReader.ui.extension.pop;

import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;

/**
 * Snaps the horizontal scroller to the tab that was chosen.
 */
class ScrollerChangeListener implements LineSwitchHLinearLayout.LineSwitchListener {
	
	final ThemeColorPopWindow owner;
	
	ScrollerChangeListener(ThemeColorPopWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onLineSwitch(int index) {
		owner.scrollerH.snapToScreen(index);
	}
}
