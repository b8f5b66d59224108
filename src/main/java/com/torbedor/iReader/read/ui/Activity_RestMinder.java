/*
 * Full-screen reminder to take a rest from reading. Its confirm button closes the screen. If the
 * checkbox is ticked, it first sets the rest reminder time to 0 through ConfigChanger. In night
 * mode, onCreate swaps the button, checkbox, cup image and background to their night resources.
 * The volume keys are consumed while it is shown, and each resume reports the screen name for
 * analytics.
 */
package com.torbedor.iReader.read.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

/**
 * 提醒休息的界面
 */
public class Activity_RestMinder extends Activity {
	public CheckBox noRemindBox;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.read_restminder);
		noRemindBox = (CheckBox) findViewById(R.id.restminder_no_id);
		ImageView yes = (ImageView) findViewById(R.id.yes_btn_id);
		yes.setOnClickListener(v -> {
			// The checkbox is read at click time, not at creation, so the box's state when the
			// user confirms decides it.
			if (noRemindBox.isChecked()) {
				new ConfigChanger().setRestMindTime(0);
			}
			finish();
		});
		// Night resources are applied only when night mode is on, so day mode relies on whatever
		// the layout sets by default.
		if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
			yes.setImageResource(R.drawable.remind_night_switch_0);
			noRemindBox.setBackgroundResource(R.drawable.switch_remain_night_selector);
			((ImageView) findViewById(R.id.rest_cup)).setImageResource(R.drawable.restreminder_cup_night);
			findViewById(R.id.bg_remain).setBackgroundColor(APP.getResources().getColor(R.color.color_read_tip_night));
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Both the down and the up events of the volume keys return true, so neither reaches the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onResume() {
		super.onResume();
		BEvent.gaSendScreen(Activity_RestMinder.class.getSimpleName());
	}
}
