/*
 * Follows the horizontal scroller: when it settles on a page, the tab strip highlights the tab at
 * the same index. The reset callback does nothing.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.view.View;

import com.torbedor.iReader.ui.animation.AnimationChangeListener;

class SwitchAnimationListener implements AnimationChangeListener {
	
	final ThemeColorPopWindow owner;
	
	SwitchAnimationListener(ThemeColorPopWindow owner) {
		this.owner = owner;
	}
	
	@Override
	public void onViewChanged(int pos, View child) {
		owner.switchAnimation.selectTab(pos);
	}

	@Override
	public void onViewReset(View v) {
		
	}
}
