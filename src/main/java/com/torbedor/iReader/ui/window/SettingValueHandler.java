/*
 * Receives the delayed font size from the slider listener, stores it as fontSizeIndex, and applies
 * it only while the current activity is a TXT reader that is not finishing.
 */
package com.torbedor.iReader.ui.window;

import android.os.Handler;
import android.os.Message;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;

/**
 * 接收字号滑块的值，当前页面为 TXT 阅读页时应用到字体设置。
 */
class SettingValueHandler extends Handler {

	final WindowReadSettingView.FontView holder;

	SettingValueHandler(WindowReadSettingView.FontView holder) {
		this.holder = holder;
	}

	@Override
	public void handleMessage(Message msg) {
		// The index is stored even when it is not applied, so the next slider event compares
		// against it.
		holder.fontSizeIndex = msg.getData().getInt("value");
		if (holder.fontStyleOption != null && APP.getCurrActivity() != null
				&& APP.getCurrActivity() instanceof Activity_BookBrowser_TXT
				&& !APP.getCurrActivity().isFinishing()) {
			holder.fontStyleOption.changeFontSize(holder.fontSizeIndex);
		}
	}
}
