/*
 * On tab selection it moves the pager, rebuilds the three tab icons so that only the selected tab
 * gets its highlighted icon, and sets each tab's accessibility description to on or off.
 */
package com.torbedor.iReader.ui.window;

import android.support.design.widget.TabLayout;
import android.view.ViewGroup;

import com.torbedor.iReader.tools.Util;

/**
 * tab 选中监听。设置 viewpager、当前页 tab icon 和无障碍描述。
 */
class SettingTabSelectedListener implements TabLayout.OnTabSelectedListener {

	final WindowReadSettingView view;

	SettingTabSelectedListener(WindowReadSettingView view) {
		this.view = view;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		var position = tab.getPosition();
		view.viewPager.setCurrentItem(position);
		// Indices 0 to 2 of tabIconIds serve unselected tabs and 3 to 5 serve the selected one;
		// position 1, for example, gives 0, 4, 2.
		view.tabIds.clear();
		if (position == 0) {
			view.tabIds.add(view.tabIconIds.get(3));
			view.tabIds.add(view.tabIconIds.get(1));
			view.tabIds.add(view.tabIconIds.get(2));
			// Tab views are reached as children of the TabLayout's first child, one per tab in
			// order.
			Util.setContentDesc(((ViewGroup) view.tabLayout.getChildAt(0)).getChildAt(0), "read_setting_lightness_background/on");
			Util.setContentDesc(((ViewGroup) view.tabLayout.getChildAt(0)).getChildAt(1), "read_setting_font_spacing/off");
			Util.setContentDesc(((ViewGroup) view.tabLayout.getChildAt(0)).getChildAt(2), "read_setting_ paging/off");
		} else if (position == 1) {
			view.tabIds.add(view.tabIconIds.get(0));
			view.tabIds.add(view.tabIconIds.get(4));
			view.tabIds.add(view.tabIconIds.get(2));
			Util.setContentDesc(((ViewGroup) view.tabLayout.getChildAt(0)).getChildAt(0), "read_setting_lightness_background/off");
			Util.setContentDesc(((ViewGroup) view.tabLayout.getChildAt(0)).getChildAt(1), "read_setting_font_spacing/on");
			Util.setContentDesc(((ViewGroup) view.tabLayout.getChildAt(0)).getChildAt(2), "read_setting_ paging/off");
		} else {
			view.tabIds.add(view.tabIconIds.get(0));
			view.tabIds.add(view.tabIconIds.get(1));
			view.tabIds.add(view.tabIconIds.get(5));
			Util.setContentDesc(((ViewGroup) view.tabLayout.getChildAt(0)).getChildAt(0), "read_setting_lightness_background/off");
			Util.setContentDesc(((ViewGroup) view.tabLayout.getChildAt(0)).getChildAt(1), "read_setting_font_spacing/off");
			Util.setContentDesc(((ViewGroup) view.tabLayout.getChildAt(0)).getChildAt(2), "read_setting_ paging/on");
		}

		// Icons are applied only when the tab count equals the three ids built; otherwise the
		// current icons stay.
		if (view.tabLayout.getTabCount() == view.tabIds.size()) {
			for (int i = 0; i < view.tabIds.size(); i++) {
				view.tabLayout.getTabAt(i).setIcon(view.tabIds.get(i));
			}
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
