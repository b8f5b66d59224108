/*
 * Routes taps on the auto-page panel. The auto-turn row flips its checkbox, the direction row
 * flips the given checkbox and updates its description, and any other view goes to the secondary
 * click listener.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;
import android.widget.CheckBox;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 自动翻页和横竖屏控件点击处理。切换 checkbox、受限时提示，并维护无障碍描述。
 */
class ScreenDirectionClickListener implements View.OnClickListener {

	final WindowReadSettingView.AutoPageView owner;
	final View autoView;
	final View directionView;
	final CheckBox checkBox;

	ScreenDirectionClickListener(WindowReadSettingView.AutoPageView owner, View autoView, View directionView, CheckBox checkBox) {
		this.owner = owner;
		this.autoView = autoView;
		this.directionView = directionView;
		this.checkBox = checkBox;
	}

	@Override
	public void onClick(View v) {
		if (v == autoView) {
			owner.autoTurnCheck.setChecked(!owner.autoTurnCheck.isChecked());
		} else if (v == directionView) {
			// When the book limits screen direction, the checkbox is left as it is and only a
			// toast explains why.
			if (!owner.settingView.book.isScreenDirLimited()) {
				checkBox.setChecked(!checkBox.isChecked());
				// The description is read from the state after flipping, so on means the box is
				// now checked.
				if (checkBox.isChecked()) {
					Util.setContentDesc(directionView, "horizontal_screen_button/on");
				} else {
					Util.setContentDesc(directionView, "horizontal_screen_button/off");
				}
			} else {
				APP.showToast(R.string.tip_read_screendir_limit);
			}
		} else {
			owner.secondaryClickListener.onClick(v);
		}
	}
}
