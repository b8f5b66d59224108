/*
 * Handles the three right-side buttons of the font page, chosen by view id. The language button
 * toggles traditional characters, the layout button toggles vertical text, and the font button
 * opens the font list. Each action goes through fontStyleOption. The holder's flag or mode is
 * flipped before the switch call, and icons change only when that call returns true.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 字号页右侧按钮监听：繁简、横竖版、常用字体入口。
 */
class ReadStyleClickListener implements View.OnClickListener {

	final WindowReadSettingView.FontView holder;

	ReadStyleClickListener(WindowReadSettingView.FontView holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.read_style_language) {
			if (holder.fontStyleOption != null) {
				// The flag flips even when switchTraditional returns false; only the icon waits
				// for success, while the accessibility description always follows the flag.
				if (holder.traditionalChinese) {
					holder.traditionalChinese = false;
					if (holder.fontStyleOption.switchTraditional(false)) {
						holder.traditionalIcon.setImageResource(R.drawable.icon_fan);
					}
					Util.setContentDesc(holder.traditionalIcon, "traditional_chinese/off");
				} else {
					holder.traditionalChinese = true;
					if (holder.fontStyleOption.switchTraditional(true)) {
						holder.traditionalIcon.setImageResource(R.drawable.icon_fan_select);
					}
					Util.setContentDesc(holder.traditionalIcon, "traditional_chinese/on");
				}
			}
		} else if (v.getId() == R.id.read_style_h_v_layout) {
			// Mode 0, like a missing fontStyleOption, only shows the layout-change toast.
			// Otherwise mode 1 moves to 2 and turns vertical layout on, and any other mode moves
			// to 1 and turns it off.
			if (holder.fontStyleOption == null || holder.layoutMode == 0) {
				APP.showToast(R.string.book_forbiden_layout_type_change);
			} else if (holder.layoutMode == 1) {
				holder.layoutMode = 2;
				if (holder.fontStyleOption.switchVerticalLayout(true)) {
					holder.layoutIcon.setImageResource(R.drawable.icon_shu_select);
					Util.setContentDesc(holder.layoutIcon, "vertical_layout/on");
					// The event is reported only for a book whose item has a positive id.
					if (holder.settingView.book != null && holder.settingView.book.getBookItem() != null
							&& holder.settingView.book.getBookItem().mBookID > 0) {
						BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_on", null);
					}
				}
			} else {
				holder.layoutMode = 1;
				if (holder.fontStyleOption.switchVerticalLayout(false)) {
					holder.layoutIcon.setImageResource(R.drawable.icon_shu);
					Util.setContentDesc(holder.layoutIcon, "vertical_layout/off");
					if (holder.settingView.book != null && holder.settingView.book.getBookItem() != null
							&& holder.settingView.book.getBookItem().mBookID > 0) {
						BEvent.gaEvent("Activity_BookBrowser_TXT", "change_y", "change_y_off", null);
					}
				}
			}
		} else if (v.getId() == R.id.read_setting_font) {
			// Like the language branch, this one ignores the tap when fontStyleOption is null.
			if (holder.fontStyleOption != null) {
				holder.fontStyleOption.showFontList();
			}
		}
	}
}
