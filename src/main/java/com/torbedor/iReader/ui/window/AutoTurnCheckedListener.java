/*
 * One listener serves two checkboxes of the auto-page panel. The auto-turn box writes straight to
 * the read config, and any other box is treated as the screen-direction box, which updates the
 * config changer, the activity orientation and then the primary click listener.
 */
package com.torbedor.iReader.ui.window;

import android.widget.CompoundButton;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * 自动翻页和横竖屏 checkbox 状态变化监听。负责同步阅读配置并转发点击。
 */
class AutoTurnCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final WindowReadSettingView.AutoPageView owner;
	final ConfigChanger changer;

	AutoTurnCheckedListener(WindowReadSettingView.AutoPageView owner, ConfigChanger changer) {
		this.owner = owner;
		this.changer = changer;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Any button other than autoTurnCheck falls into the direction branch, so this listener
		// belongs only on those two boxes.
		if (buttonView == owner.autoTurnCheck) {
			ConfigMgr.getInstance().getReadConfig().setEnableAutoTurnPage(isChecked);
			if (isChecked) {
				// The secondary listener and the event fire only when auto-turn is switched on,
				// never when it is switched off.
				owner.secondaryClickListener.onClick(buttonView);
				BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_zd", null);
			}
		} else {
			if (isChecked) {
				// Direction 1 goes with a checked box and 0 with an unchecked one, matching the
				// orientation chosen below.
				changer.setScreenDirection(1);
				BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_flip_hp", null);
			} else {
				changer.setScreenDirection(0);
			}

			// Orientation follows the chosen direction (landscape when checked, portrait otherwise),
			// before the primary listener is told.
			APP.getCurrActivity().setRequestedOrientation(isChecked ? 0 : 1);
			owner.primaryClickListener.onClick(buttonView);
		}
	}
}
