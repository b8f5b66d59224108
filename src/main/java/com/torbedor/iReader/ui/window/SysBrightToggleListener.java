/*
 * Flips the holder's autoBrightness flag, tells the brightness listener the new value, then
 * updates the system brightness to match; brightnessListener must be set.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

/**
 * 系统亮度开关监听。切换系统亮度并通知亮度监听。
 */
class SysBrightToggleListener implements View.OnClickListener {

	final WindowReadSettingView.BrightnessView holder;

	SysBrightToggleListener(WindowReadSettingView.BrightnessView holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.autoBrightness = !holder.autoBrightness;
		holder.brightnessListener.onSwitchSys(holder.autoBrightness);
		holder.setSystemBrightness(holder.autoBrightness);
	}
}
