/*
 * Opens the display settings screen from the brightness page and passes the current requested
 * orientation along as the "orientation" extra.
 */
package com.torbedor.iReader.ui.window;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.setting.DisplayManagerActivity;
import com.torbedor.iReader.tools.Util;

/**
 * 亮度页更多设置监听。进入 DisplayManagerActivity。
 */
class DisplayManagerClickListener implements View.OnClickListener {

	final WindowReadSettingView.BrightnessView holder;

	DisplayManagerClickListener(WindowReadSettingView.BrightnessView holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// With no current activity there is nothing to start from, so the tap is dropped.
		if (APP.getCurrActivity() == null) return;
		Intent intent = new Intent(APP.getCurrActivity(), DisplayManagerActivity.class);
		intent.putExtra("orientation", APP.getCurrActivity().getRequestedOrientation());
		// The result comes back to the current activity under request code 17.
		APP.getCurrActivity().startActivityForResult(intent, 17);
		Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
	}
}
