/*
 * Selects pager page 1 without animation on the first global layout and removes itself so it runs
 * once, the same steps SettingLayoutListener takes.
 */
package com.torbedor.iReader.ui.window;

import android.view.ViewTreeObserver;

/**
 * setting viewpager 初始页同步监听。
 */
class SettingPagerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final WindowReadSettingView view;

	SettingPagerLayoutListener(WindowReadSettingView view) {
		this.view = view;
	}

	@Override
	public void onGlobalLayout() {
		view.viewPager.setCurrentItem(1, false);
		view.viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
