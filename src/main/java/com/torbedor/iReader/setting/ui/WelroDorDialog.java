/*
 * Builds the eye-protection dialog: a switch, an introduction row, three seek bars for filter
 * color, intensity and dim, a default button and a cancel view. Each is wired to a small listener
 * class that reaches back into these package-visible fields. Every switch change, on or off, goes
 * through requestOverlayPermission. That method applies the change at once when the OS predates
 * Android 6.0 or the draw-over-apps permission is held. Otherwise it unchecks the switch and
 * prompts through PermissionDialogClick.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import dialog.DialogHelper;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;
import com.torbedor.read.R;

import java.util.HashMap;

public class WelroDorDialog {

	/**
	 * Notified with the new state by applyWelroDor and when a seek bar commit switches protection
	 * on; may be null.
	 */
	public interface WelroDorListener {
		public void onWelroDorChanged(boolean enabled);
	}

	ZyBaseDialog dialog;
	
	/**
	 * Package-visible so WelroDorSeekbarListener2 and RecoverDefaultClick can tell the bars apart
	 * by identity and update their labels.
	 */
	Setting_Seekbar colorSeekbar;
	Setting_Seekbar alphaSeekbar;
	Setting_Seekbar dimSeekbar;
	Line_SwitchButton protectSwitch;
	private LinearLayout	introLayout;
	LinearLayout switchRootView;
	private TextView defaultButton;
	private View cancelButton;

	WelroDorListener welroDorListener;

	/**
	 * Requested state of eye protection; it is set before requestOverlayPermission so
	 * applyWelroDor reports the intended value.
	 */
	boolean enabled;

	/**
	 * Set once the permission prompt is shown and cleared by either of its buttons; while set,
	 * requestOverlayPermission shows no further prompt.
	 */
	boolean permissionPending = false;
	/**
	 * Cached result of the overlay check made on a seek bar commit; once true, later commits start
	 * the filter service without checking again.
	 */
	boolean overlayGranted = false;

	private Setting_Seekbar.ProgressListener seekbarListener = new WelroDorSeekbarListener2(this);

	public static WelroDorDialog create(Context ctx,
			WelroDorListener colorChangeListener) {
		WelroDorDialog dialog = new WelroDorDialog();
		dialog.setListener(colorChangeListener);
		dialog.buildDialog(ctx);
		return dialog;
	}

	public void setListener(WelroDorListener colorChangeListener) {
		welroDorListener = colorChangeListener;
	}

	private void buildDialog(Context context) {
		dialog = new ZyBaseDialog(context, R.style.DialogYesDimEnabled);
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogView = inflater.inflate(R.layout.setting_protect_eyes_layout, null);
		// The dialog is 50 dp narrower than the display; for example, on a 1080 px wide screen at
		// density 3, 50 dp is 150 px and the width is 930 px.
		final int totalPadding = Util.dipToPixel(
				APP.getAppContext(), 50);
		final int width = DeviceInfor.DisplayWidth() - totalPadding;
		dialog.setWidth(width);
		dialog.setContentView(dialogView);
		// The switch, seek bars and buttons must be bound before refreshDescriptions, which reads
		// their fields; show comes last.
		bindSwitch(dialogView);
		bindIntroduction(dialogView);
		bindColorSeekbar(dialogView);
		bindAlphaSeekbar(dialogView);
		bindDimSeekbar(dialogView);
		bindDefaultButton(dialogView);
		cancelButton = dialogView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new CloseDialogClick(this));
		refreshDescriptions(dialogView);
		dialog.show();
	}

	private void refreshDescriptions(View root) {
		View svRoot = root.findViewById(R.id.sv_root);		
		Util.setContentDesc(svRoot, "protect_eyes_setting_items");
		enabled = ConfigMgr.getInstance().getReadConfig().mWelroDor ;
		if (enabled) {
			Util.setContentDesc(switchRootView, "eye_protect/on");
		} else {
			Util.setContentDesc(switchRootView, "eye_protect/off");
		}		
		Util.setContentDesc(colorSeekbar.getSettingSeekbarBoxSlider(), "filter_color_seekbar");
		Util.setContentDesc(alphaSeekbar.getSettingSeekbarBoxSlider(), "filter_blue_seekbar");
		Util.setContentDesc(dimSeekbar.getSettingSeekbarBoxSlider(), "backlight_weaken_seekbar");
		Util.setContentDesc(defaultButton, "setting_default_button");
		Util.setContentDesc(cancelButton, "cancel_button");
	}

	private void bindSwitch(View contentView) {
		View switchRoot = contentView.findViewById(R.id.setting_protect_eyes_switch_rootview);		
		switchRootView = (LinearLayout) switchRoot;
		protectSwitch = (Line_SwitchButton) contentView
				.findViewById(R.id.setting_protect_eyes_switch);
		protectSwitch.setTitle(APP
				.getString(R.string.setting_protect_eyes_model_text));
		enabled = ConfigMgr.getInstance().getReadConfig().mWelroDor;
		protectSwitch.setChecked(enabled);
		protectSwitch.setListenerCheck(new WelroDorSwitchListener2(this));
	}

	// The screen filter needs the draw-over-other-apps permission on Android 6.0 and later
	final void requestOverlayPermission() {
		// This also runs when the switch is turned off, so on Android 6.0 or later without the
		// permission, switching off still unchecks the switch and may show the prompt instead of
		// calling applyWelroDor.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
				|| Settings.canDrawOverlays(APP.getCurrActivity())) {
			applyWelroDor();
			return;
		}
		// The switch is unchecked before the pending test, so it is reset even while a prompt is
		// already up.
		protectSwitch.setChecked(false);

		if (permissionPending)
			return;

		DialogHelper.showDialog(APP.getCurrActivity(), R.string.protect_eyes_system_alert,
				new PermissionDialogClick(this), null);
		// This flag is what stops a later switch change or seek bar commit from stacking a second
		// prompt.
		permissionPending = true;
	}

	public void applyWelroDor() {
		HashMap<String, String> map = new HashMap<>();
		// The event carries tg as 1 or 0 from enabled and a fixed pos of 3; the MIUI change is
		// applied before the listener hears of it.
		map.put("tg", enabled ? "1" : "0");
		map.put("pos", "3");
		BEvent.event("mu05080101", map);
		Util.changeWelroDorMIUI(enabled);

		if(welroDorListener != null) {
			welroDorListener.onWelroDorChanged(enabled);
		}
		if (enabled) {
			BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_icare_click", null);
		}
	}

	private void bindIntroduction(View contentView) {
		introLayout = (LinearLayout) contentView
				.findViewById(R.id.setting_protect_eyes_introduction_line);
		introLayout.setOnClickListener(new OpenIntroductionClick(this));
	}

	private void bindColorSeekbar(View contentView) {
		colorSeekbar = (Setting_Seekbar) contentView
				.findViewById(R.id.setting_protect_eyes_color);
		// All three bars share this init shape, each starting from its value in the read config
		// and reporting to the shared seekbarListener.
		colorSeekbar.init(
				R.string.setting_protect_eyes_color,
				3500,
				1000,
				ConfigMgr.getInstance().getReadConfig().mWelroDorColor,
				seekbarListener);
		colorSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
	}

	private void bindAlphaSeekbar(View contentView) {
		alphaSeekbar = (Setting_Seekbar) contentView
				.findViewById(R.id.setting_protect_eyes_alpha);
		alphaSeekbar.init(
				R.string.setting_protect_eyes_alpha,
				100,
				1,
				ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity,
				seekbarListener);
		alphaSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
	}

	private void bindDimSeekbar(View contentView) {
		dimSeekbar = (Setting_Seekbar) contentView
				.findViewById(R.id.setting_protect_eyes_screenBrightness);
		dimSeekbar.init(
				R.string.setting_protect_eyes_screenBrightness,
				80,
				0,
				ConfigMgr.getInstance().getReadConfig().mWelroDorDim,
				seekbarListener);
		dimSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
	}

	private void bindDefaultButton(View contentView) {
		defaultButton = (TextView) contentView
				.findViewById(R.id.setting_default);
		defaultButton.setOnClickListener(new RecoverDefaultClick(this));
	}

	/**
	 * Resyncs enabled and the switch with the saved config value; no method of this class calls
	 * it.
	 */
	public void refreshSwitch() {
		enabled = ConfigMgr.getInstance().getReadConfig().mWelroDor;
		protectSwitch.setChecked(enabled);
	}
}
