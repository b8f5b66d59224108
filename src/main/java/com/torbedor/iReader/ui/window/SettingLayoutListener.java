/*
 * One-shot layout listener. It moves the setting pager to page 1 without animation once layout
 * happens, then unregisters itself so later layouts keep the user's page.
 */
package com.torbedor.iReader.ui.window;

import android.view.ViewTreeObserver;

/**
 * 首次布局后 viewpager 切换到中间 tab。
 */
class SettingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final WindowReadSettingView.FontView holder;

	SettingLayoutListener(WindowReadSettingView.FontView holder) {
		this.holder = holder;
	}

	@Override
	public void onGlobalLayout() {
		holder.settingView.viewPager.setCurrentItem(1, false);
		holder.settingView.viewPager.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
