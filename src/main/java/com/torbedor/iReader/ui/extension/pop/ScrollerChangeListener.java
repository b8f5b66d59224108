/*
 * Moves the popup's horizontal scroller to the page of the tab the user switches to, keeping pages
 * in step with the tab strip.
 */
package com.torbedor.iReader.ui.extension.pop;

import com.torbedor.iReader.ui.extension.view.LineSwitchHLinearLayout;

class ScrollerChangeListener implements LineSwitchHLinearLayout.OnSwitchTabListener {
	
	final ThemeColorPopWindow owner;
	
	ScrollerChangeListener(ThemeColorPopWindow owner) {
		this.owner = owner;
	}

	@Override
	public void onSwitchTab(int index) {
		owner.scrollerH.scrollToIndex(index);
	}
}
