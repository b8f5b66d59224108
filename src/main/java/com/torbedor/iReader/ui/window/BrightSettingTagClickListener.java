/*
 * Handles a theme tag tap on the brightness page. The tapped view's tag must be an OrderedItem,
 * which is marked selected and then passed to the style listener with type 1.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.read.Config.OrderedItem;

/**
 * 亮度页 tag 点击监听。更新选中状态并通知样式监听。
 */
class BrightSettingTagClickListener implements View.OnClickListener {

	final WindowReadSettingView.BrightnessView holder;

	BrightSettingTagClickListener(WindowReadSettingView.BrightnessView holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		OrderedItem orderedItem = (OrderedItem) v.getTag();
		holder.updateThemeSelection(orderedItem);
		if (holder.styleChangeListener != null) {
			holder.styleChangeListener.onStyleChanged(orderedItem, 1);
		}
	}
}
