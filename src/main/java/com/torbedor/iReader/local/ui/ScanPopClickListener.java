/*
 * Opens the file category popup under the title bar with the top-in animation and registers the
 * activity to receive the chosen category.
 */
package com.torbedor.iReader.local.ui;

import android.view.View;

import com.torbedor.iReader.ui.base.BasePopup;
import com.torbedor.iReader.ui.extension.pop.FileTypePopWindow;
import com.torbedor.read.R;

class ScanPopClickListener implements View.OnClickListener {

	final ActivityLocalBase activity;

	ScanPopClickListener(ActivityLocalBase activity) {
		this.activity = activity;
	}

	public void onClick(View v)
	{
		// 显示文件分类菜单
		FileTypePopWindow menu = new FileTypePopWindow(BasePopup.inflateView(activity.getApplicationContext(), R.layout.file_scan),
				activity.isLoading);
		menu.setAnimationStyle(R.style.pop_top_in_animation);
		// Passing the title's width as the x offset moves the popup right by that width, so its
		// left edge sits at the title's right edge.
		menu.showAsDropDown(activity.titleLayout, activity.titleLayout.getWidth(), 0);
		menu.setCategoryListener(activity);
	}

}
