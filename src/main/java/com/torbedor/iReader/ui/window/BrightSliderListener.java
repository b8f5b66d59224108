/*
 * Copies user-dragged slider values into the brightness holder and forwards them to its brightness
 * listener.
 */
package com.torbedor.iReader.ui.window;

import com.torbedor.iReader.ui.extension.view.Slider;

/**
 * 亮度slider 值变化监听。仅处理用户拖动，更新当前值并回调亮度监听。
 */
class BrightSliderListener implements Slider.OnPositionChangeListener {

	final WindowReadSettingView.BrightnessView holder;

	BrightSliderListener(WindowReadSettingView.BrightnessView holder) {
		this.holder = holder;
	}

	@Override
	public void onPositionChanged(Slider slider, boolean fromUser, float oldPercent, float percent, int oldValue, int value) {
		// Moves made from code (fromUser false) are ignored, so setting the slider
		// programmatically does not echo back as a brightness change.
		if (!fromUser) {
			return;
		}
		holder.currentValue = value;
		if (holder.brightnessListener != null) {
			holder.brightnessListener.onChangeBright(holder.currentValue);
		}
	}
}
