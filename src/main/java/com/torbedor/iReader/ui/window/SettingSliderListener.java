/*
 * Reports whether the font size went up or down compared with the last applied index, then hands
 * the value to the holder's handler with a 30 ms delay.
 */
package com.torbedor.iReader.ui.window;

import android.os.Bundle;
import android.os.Message;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.extension.view.Slider;

/**
 * 字号滑块变化监听。上报 Activity_BookBrowser_TXT change_type 事件，并延迟派发最终值。
 */
class SettingSliderListener implements Slider.OnPositionChangeListener {

	final WindowReadSettingView.FontView holder;

	SettingSliderListener(WindowReadSettingView.FontView holder) {
		this.holder = holder;
	}

	@Override
	public void onPositionChanged(Slider slider, boolean fromUser, float oldPercent, float percent, int oldValue, int value) {
		// The event needs a book with a positive id, and it compares against fontSizeIndex, which
		// the handler updates only when a message is handled.
		if (holder.settingView.book != null && holder.settingView.book.getBookItem() != null
				&& holder.settingView.book.getBookItem().mBookID > 0) {
			if (value > holder.fontSizeIndex) {
				BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_up", null);
			} else if (value < holder.fontSizeIndex) {
				BEvent.gaEvent("Activity_BookBrowser_TXT", "change_type", "change_type_down", null);
			}
		}
		Message msg = holder.handler.obtainMessage();
		msg.what = 1;
		Bundle data = new Bundle();
		data.putInt("value", value);
		msg.setData(data);
		// Dropping pending what-1 messages first keeps only the latest value, so a fast drag
		// through 3, 4 and 5 within 30 ms applies only 5.
		holder.handler.removeMessages(1);
		holder.handler.sendMessageDelayed(msg, 30);
	}
}
