/*
 * Shows a reading-display settings dialog whose five check boxes mirror flags in the current read
 * configuration, and writes each toggle back through a ConfigChanger while logging events. show
 * builds a fresh instance, and showDialog inflates the layout, binds the boxes, seeds their states
 * from ConfigMgr and then shows the dialog, so bindViews must run before initCheckStates. One
 * shared listener dispatches on view identity and keeps the status-bar and immersive options from
 * being switched on together through the boxes.
 */
package app.welrodor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_CheckBox;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.read.R;

import dialog.SettingDialog;

import listeners.CheckChangeListener;

public class ReadDisplaySettings {
	
	public SettingDialog dialog;

	public Line_CheckBox statusBarCheckBox;
	public Line_CheckBox topInfoBarCheckBox;
	public Line_CheckBox bottomInfoBarCheckBox;
	public Line_CheckBox batteryCheckBox;
	public Line_CheckBox immersiveCheckBox;
	/**
	 * Created in showDialog before any box can report a change, because the listener writes every
	 * toggle through this object.
	 */
	public ConfigChanger configChanger;

	public ReadDisplaySettings() {
	}

	/**
	 * Each call builds a separate instance, so no dialog, box or changer state carries over
	 * between openings.
	 */
	public static void show(Context context) {
		new ReadDisplaySettings().showDialog(context);
	}

	private void showDialog(Context context) {
		dialog = new SettingDialog(context, R.style.DialogYesDimEnabled);

		// Inflated with no parent view; setContentView below is what attaches it to the dialog.
		View views = LayoutInflater.from(context).inflate(R.layout.setting_system_default_group_display, null);

		configChanger = new ConfigChanger();

		dialog.setContentView(views);
		bindViews(views);
		initCheckStates();
		dialog.show();
		// The shake hint is considered only when immersive mode is off in the current config and
		// the device supports it, so it never targets the box that bindViews hides on unsupported
		// devices.
		if (!ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive && DeviceInfor.isCanImmersive(APP.getAppContext())) {// 显示沉浸式教材不提示
			// Only a stored guide value of exactly 4 triggers the hint. The runnable writes 5, so
			// the check fails on later openings, and a missing key reads as 0 and skips it too.
			if (SPHelperTemp.getInstance().getInt("guideImmersive", 0) == 4) {
				// Posted 300 ms after show so the animation starts after the dialog has been shown
				// rather than during its creation.
				APP.getCurrHandler().postDelayed(new Runnable() {

					@Override
					public void run() {
						Animation shake = AnimationUtils
								.loadAnimation(APP.getCurrActivity(), R.anim.shake);
						immersiveCheckBox.startAnimation(shake);
						SPHelperTemp.getInstance().setInt("guideImmersive", 5);// 显示5，设置过后不再显示

					}
				}, 300);

			}
		}

	}

	/**
	 * Looks up the five boxes in the inflated layout, titles them and attaches the shared
	 * listener. The listener field is already non-null here because field initializers run before
	 * the constructor body.
	 */
	private void bindViews(View views) {
		statusBarCheckBox = (Line_CheckBox) views
				.findViewById(R.id.setting_read_show_state_id);
		immersiveCheckBox = (Line_CheckBox) views
				.findViewById(R.id.setting_read_show_immersive_id);
		topInfoBarCheckBox = (Line_CheckBox) views
				.findViewById(R.id.setting_read_show_topinfobar_id);
		bottomInfoBarCheckBox = (Line_CheckBox) views
				.findViewById(R.id.setting_read_show_bottominfobar_id);
		batteryCheckBox = (Line_CheckBox) views
				.findViewById(R.id.setting_read_show_battarytype_id);

		// On devices without immersive support the box is removed from layout with GONE, but it is
		// still bound, titled and given the listener.
		if (DeviceInfor.isCanImmersive(APP.getAppContext())) {
			immersiveCheckBox.setVisibility(View.VISIBLE);
		} else {
			immersiveCheckBox.setVisibility(View.GONE);

		}
		statusBarCheckBox.setTitle(R.string.setting_showState);
		immersiveCheckBox.setTitle(R.string.setting_show_immersive);
		topInfoBarCheckBox
				.setTitle(R.string.setting_showtopbar);
		bottomInfoBarCheckBox
				.setTitle(R.string.setting_showbottombar);
		batteryCheckBox.setTitle(
				R.string.setting_showpercentBattery);

		statusBarCheckBox.setListenerCheck(listener);
		immersiveCheckBox.setListenerCheck(listener);
		topInfoBarCheckBox.setListenerCheck(listener);
		bottomInfoBarCheckBox.setListenerCheck(listener);
		batteryCheckBox.setListenerCheck(listener);
	}

	/**
	 * Reads each flag from the live read config. It depends on bindViews having filled the box
	 * fields first.
	 */
	private void initCheckStates() {

		topInfoBarCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowTopInfobar);
		bottomInfoBarCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBottomInfobar);
		batteryCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowBatteryNumber);
		

		statusBarCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowSysBar);
		immersiveCheckBox.setChecked(ConfigMgr.getInstance().getReadConfig().mEnableShowImmersive);

	}

	/**
	 * Identifies the sender by reference comparison against the five bound boxes, and a view
	 * matching none is ignored. Each branch logs the 0/1 state, applies it through configChanger,
	 * and logs a button-press event only when the box is turned on.
	 */
	public CheckChangeListener listener = new CheckChangeListener() {

		@Override
		public void onCheckChanged(View view, boolean isChecked) {
			// Sent as the string "1" or "0" with each branch's event.
			int check = isChecked ? 1 : 0;
			if (topInfoBarCheckBox == view) {
				BEvent.event("mu050808", check + "");
				configChanger.setTopInfoBarShown(isChecked);
				if (isChecked) {
					BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_top",null);

				}
			} else if (bottomInfoBarCheckBox == view) {

				BEvent.event("mu050809", check + "");
				configChanger.setBottomInfoBarShown(isChecked);
				if (isChecked) {
					BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_buttom",null);

				}
			} else if (batteryCheckBox == view) {
				BEvent.event("mu050810",
						check + "");
				configChanger.setBatteryNumberShown(isChecked);
				if (isChecked) {
					BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_power",null);

				}
			} else if (statusBarCheckBox == view) {
				BEvent.event("mu050807",
						check + "");
				configChanger.enableShowSysBar(isChecked);
				if (isChecked) {
					// Turning the status bar on clears the immersive box and its config flag, so
					// this toggle never leaves both enabled.
					immersiveCheckBox.setChecked(false);
					configChanger.enableShowImmersive(false);// 显示沉浸式教材不允许显示状态栏
				}
				if (isChecked) {
					BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_statuebar",null);

				}

			} else if (immersiveCheckBox == view) {
				BEvent.event("full_screen", isChecked ? "1" : "0");
				configChanger.enableShowImmersive(isChecked);
				// The mirror rule for immersive: enabling it clears the status-bar box and turns
				// the system bar off in the config.
				if (isChecked) {
					statusBarCheckBox.setChecked(false);
					configChanger.enableShowSysBar(false);// 沉浸式教材不允许显示状态栏
					BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_show_full",null);
				}
			}

		}
	};

}
