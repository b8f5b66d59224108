/*
 * Handles a style tag tap on the font page. The view's tag must be an OrderedItem, which is marked
 * selected and passed to the style listener with type 2, where the brightness page uses type 1.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.read.Config.OrderedItem;

/**
 * 字号页样式 tag 点击监听。更新选中状态并通知样式监听。
 */
class PageSettingTagClickListener implements View.OnClickListener {

	final WindowReadSettingView.FontView holder;

	PageSettingTagClickListener(WindowReadSettingView.FontView holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		OrderedItem orderedItem = (OrderedItem) v.getTag();
		holder.updateStyleSelection(orderedItem);
		if (holder.styleChangeListener != null) {
			holder.styleChangeListener.onStyleChanged(orderedItem, 2);
		}
	}
}
