/*
 * Builds and shows a dialog for the eye-protection screen filter, with an on/off switch, three
 * sliders and a reset button, and keeps the stored read config and the filter service in line with
 * what the user picks. Calling create builds the views, binds each control to the config singleton
 * and shows the dialog at once. Toggling the switch or committing a slider first checks the
 * overlay permission on Android 6.0 and later, then applies the state through applyWithMiuiCheck
 * and setWelroDor. Those static methods start or stop ScreenFilterService and write the config,
 * and can be called without a dialog. An optional callback hears each on or off change.
 */
package app.welrodor;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Line_SwitchButton;
import com.torbedor.iReader.View.box.Setting_Seekbar;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import permission.PermissionDialogs;

import java.util.HashMap;

import com.torbedor.iReader.ui.extension.dialog.ZyBaseDialog;

/**
 * 护眼设置
 */
public class WelroDorSettings {
    public ZyBaseDialog dialog;
    public Setting_Seekbar colorSeekbar;
    public Setting_Seekbar alphaSeekbar;
    public Setting_Seekbar dimSeekbar;
    public LinearLayout switchRootView;
    public LinearLayout introLine;
    public Line_SwitchButton switchButton;
    public TextView defaultButton;
    public View cancelButton;
    public WelroDorCallback callback;
    /**
     * Stays true while the permission confirm dialog is open, so repeated toggles don't stack more
     * dialogs; both dialog buttons set it back to false.
     */
    public boolean pendingPermission = false;
    /**
     * Caches a positive overlay-permission check from onProgressCommitted, so later commits start
     * the service without asking again; it is never set back to false.
     */
    public boolean overlayPermitted = false;
    /**
     * The state the user asked for; saveAndNotify passes it to the config, the service and the
     * callback, and it may differ from the switch after a denied permission.
     */
    public boolean welroDorOn;

    /**
     * Builds and shows the dialog in one step; the callback is set before building, so it is
     * already in place when the first listener fires.
     */
    public static WelroDorSettings create(Context context, WelroDorCallback callback) {
        WelroDorSettings settings = new WelroDorSettings();
        settings.setCallback(callback);
        settings.buildDialog(context);
        return settings;
    }

    public void setCallback(WelroDorCallback callback) {
        this.callback = callback;
    }

    private void buildDialog(Context context) {
        dialog = new ZyBaseDialog(context, R.style.DialogYesDimEnabled);
        View contentView = LayoutInflater.from(context).inflate(R.layout.setting_protect_eyes_layout, null);

        // Width is the display width less 50dp, leaving a margin around the dialog.
        dialog.setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
        dialog.setContentView(contentView);

        bindSwitch(contentView);
        bindIntroLine(contentView);
        bindColorSeekbar(contentView);
        bindAlphaSeekbar(contentView);
        bindDimSeekbar(contentView);
        bindDefaultButton(contentView);

        cancelButton = contentView.findViewById(com.torbedor.read.R.id.cancel);
        cancelButton.setOnClickListener(v -> dialog.dismiss());
        // Must run after the bind methods, because it reads the switch root, slider and button
        // fields that they fill in.
        updateContentDescriptions(contentView);

        dialog.show();
    }

    private void bindIntroLine(View contentView) {
        introLine = contentView.findViewById(R.id.setting_protect_eyes_introduction_line);
        introLine.setOnClickListener(v -> Online.startOnlineURL(APP.getCurrActivity(), URL.EYESHIELD_TOPIC, false));
    }

    private void bindColorSeekbar(View contentView) {
        colorSeekbar = contentView.findViewById(R.id.setting_protect_eyes_color);
        // The starting position comes from the saved config, and every slider shares
        // seekbarListener, which tells the three apart by comparing view references.
        colorSeekbar.init(R.string.setting_protect_eyes_color, 3500, 1000, ConfigMgr.getInstance().getReadConfig().mWelroDorColor, seekbarListener);
        colorSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    private void bindAlphaSeekbar(View contentView) {
        alphaSeekbar = contentView.findViewById(R.id.setting_protect_eyes_alpha);
        alphaSeekbar.init(R.string.setting_protect_eyes_alpha, 100, 1, ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity, seekbarListener);
        alphaSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    private void bindDimSeekbar(View contentView) {
        dimSeekbar = contentView.findViewById(R.id.setting_protect_eyes_screenBrightness);
        dimSeekbar.init(R.string.setting_protect_eyes_screenBrightness, 80, 0, ConfigMgr.getInstance().getReadConfig().mWelroDorDim, seekbarListener);
        dimSeekbar.getRightTextView().setPadding(0, 0, 0, 0);
    }

    private void bindDefaultButton(View contentView) {
        defaultButton = contentView.findViewById(R.id.setting_default);
        defaultButton.setOnClickListener(v -> {
            // Resets the stored filter values first, so the sliders and their labels below are
            // filled from the reset config and not from their old positions.
            ConfigMgr.getInstance().getReadConfig().recoveryWelroDorSetting();

            colorSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorColor);
            colorSeekbar.setValueText(ConfigMgr.getInstance().getReadConfig().mWelroDorColor + "K");

            alphaSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity);
            alphaSeekbar.setValueText(ConfigMgr.getInstance().getReadConfig().mWelroDorIntensity + "%");

            dimSeekbar.setProgress(ConfigMgr.getInstance().getReadConfig().mWelroDorDim);
            dimSeekbar.setValueText(ConfigMgr.getInstance().getReadConfig().mWelroDorDim + "%");

            // The filter service is started only when the filter is already on; resetting does not
            // turn it on.
            if (ConfigMgr.getInstance().getReadConfig().mWelroDor) {
                ScreenFilterService.start(APP.getCurrActivity());
            }
            ConfigMgr.getInstance().getReadConfig().changeWelroDorPop(true);
            BEvent.event("mu05080105");
        });
    }

    private void updateContentDescriptions(View contentView) {
        Util.setContentDesc(contentView.findViewById(R.id.sv_root), "protect_eyes_setting_items");

        // Re-reads the stored state instead of trusting the field, so the description matches the
        // config at the time the dialog opens.
        welroDorOn = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        if (welroDorOn) {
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
        switchRootView = contentView.findViewById(R.id.setting_protect_eyes_switch_rootview);
        switchButton = contentView.findViewById(R.id.setting_protect_eyes_switch);
        switchButton.setTitle(APP.getString(R.string.setting_protect_eyes_model_text));
        welroDorOn = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        switchButton.setChecked(welroDorOn);
        // The description is updated from welroDorOn after handleSwitchChange, so it shows what
        // the user asked for even when the switch is unchecked for lack of permission.
        switchButton.setListenerCheck((view, checked) -> {
            welroDorOn = checked;
            handleSwitchChange();
            if (welroDorOn) {
                Util.setContentDesc(switchRootView, "eye_protect/on");
            } else {
                Util.setContentDesc(switchRootView, "eye_protect/off");
            }
        });
    }

    /**
     * On Android 6.0 and later, without overlay permission, the switch is unchecked and a dialog
     * asks the user to grant it, and nothing is saved. With permission, or on older versions, the
     * change goes to saveAndNotify.
     */
    private void handleSwitchChange() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(APP.getCurrActivity())) {
            switchButton.setChecked(false);
            if (pendingPermission) {
                return;
            }
            PermissionDialogs.showConfirmDialog(APP.getCurrActivity(), APP.getString(R.string.protect_eyes_system_alert), (dialog1, which) -> {
                        // -1 为确定按钮
                        if (which == -1) {
                            pendingPermission = false;
                            try {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + APP.getCurrActivity().getPackageName()));
                                // The result comes back to the current activity's onActivityResult
                                // under this request code; this class does not handle it.
                                startActivityForResultSafely(APP.getCurrActivity(), intent, 21);
                            } catch (ActivityNotFoundException e) {
                                APP.showToast(R.string.protect_eyes_user_permission_tip);
                            }
                        } else {
                            pendingPermission = false;
                            APP.showToast(R.string.not_grant_protect_eyes_system_alert);
                        }
                    });
            // Set after the dialog is shown; a tap on either button resets it to false.
            pendingPermission = true;
        } else {
            saveAndNotify();
        }
    }

    public void saveAndNotify() {
        HashMap<String, String> params = new HashMap<>();
        params.put("tg", welroDorOn ? "1" : "0");
        params.put("pos", "3");
        BEvent.event("mu05080101", params);
        // The config, service and callback all receive the same welroDorOn value.
        applyWithMiuiCheck(welroDorOn);
        if (callback != null) {
            callback.onChanged(welroDorOn);
        }
        if (welroDorOn) {
            BEvent.gaEvent("ActivitySettingDefault", "button_press", "read_icare_click", null);
        }
    }

    /**
     * On KitKat or later, when that system property is non-empty and the stored flag is false, it
     * applies the state and then offers to open this app's system details page. Any choice other
     * than 2 opens the page and sets the flag, so the prompt is not shown again. Choice 2 leaves
     * the flag false, so the prompt comes back on the next call. Otherwise it just calls
     * setWelroDor.
     */
    public static void applyWithMiuiCheck(boolean welroDorOnOff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TextUtils.isEmpty(Util.getSystemProperty("ro.miui.ui.version.name"))) {
            if (!SPHelperTemp.getInstance().getBoolean("is_onpen_protect_eyes", false)) {
                setWelroDor(welroDorOnOff, false);
                APP.showDialog_custom(APP.getResources().getString(R.string.setting_miui_open_protect_eyes_title), APP.getString(R.string.setting_miui_open_protect_eyes_text), R.array.go_setting, (which, data1, data2, resID) -> {
                    if (2 != which) {
                        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        localIntent.setData(Uri.fromParts("package", APP.getPackageName(), null));
                        startActivitySafely(localIntent);
                        SPHelperTemp.getInstance().setBoolean("is_onpen_protect_eyes", true);
                    }
                }, true, null);
            } else {
                setWelroDor(welroDorOnOff);
            }
        } else {
            setWelroDor(welroDorOnOff);
        }
    }

    public static void setWelroDor(boolean welroDorOnOff) {
        setWelroDor(welroDorOnOff, false);
    }

    /**
     * The service is started or stopped only when the new value differs from the stored one, but
     * the config is written every time. For example, with false stored, passing true starts the
     * service and stores true; passing true again skips the service and just stores true.
     */
    public static void setWelroDor(boolean welroDorOnOff, boolean showToast) {
        if (welroDorOnOff != ConfigMgr.getInstance().getReadConfig().mWelroDor) {
            if (welroDorOnOff) {
                ScreenFilterService.start(APP.getAppContext());
                if (showToast) {
                    APP.showToast(R.string.eyes_protect_start_title);
                }
            } else {
                ScreenFilterService.stop(APP.getAppContext());
                if (showToast) {
                    APP.showToast(R.string.eyes_protect_stop_title);
                }
            }
        }
        ConfigMgr.getInstance().getReadConfig().changeWelroDor(welroDorOnOff);
    }

    public Setting_Seekbar.ProgressListener seekbarListener = new Setting_Seekbar.ProgressListener() {
        @Override
        public void onProgressChanging(View v, int progress) {
            // Only the dim value is saved while dragging; colour and intensity update just their
            // labels until the drag is committed.
            if (v == colorSeekbar) {
                colorSeekbar.setValueText(progress + "K");
            } else if (v == alphaSeekbar) {
                alphaSeekbar.setValueText(progress + "%");
            } else if (v == dimSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeWelroDorDim(progress);
                dimSeekbar.setValueText(progress + "%");
            }
        }

        @Override
        public void onProgressCommitted(View v, int min, int max) {
            // The committed value arrives as min and is what gets saved and logged for whichever
            // slider was moved.
            if (v == colorSeekbar) {
                BEvent.event("mu05080102", String.valueOf(min));
                ConfigMgr.getInstance().getReadConfig().changeWelroDorColor(min);
            } else if (v == alphaSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeWelroDorIntensity(min);
                BEvent.event("mu05080103", String.valueOf(min));
            } else if (v == dimSeekbar) {
                ConfigMgr.getInstance().getReadConfig().changeWelroDorDim(min);
                BEvent.event("mu05080104", String.valueOf(min));
            }
            // Committing any slider turns the filter on in the config and tells the callback, even
            // before the overlay permission check below.
            if (!ConfigMgr.getInstance().getReadConfig().mWelroDor) {
                ConfigMgr.getInstance().getReadConfig().changeWelroDor(true);
                if (callback != null) {
                    callback.onChanged(true);
                }
            }
            if (overlayPermitted) {
                ScreenFilterService.start(APP.getAppContext());
            } else {
                // Always true below Android 6.0; otherwise true only if the overlay permission is
                // granted.
                overlayPermitted = Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(APP.getCurrActivity());
                if (!overlayPermitted) {
                    // Sends the turn-on through handleSwitchChange so the permission prompt is
                    // shown, then returns before the switch is checked.
                    welroDorOn = true;
                    handleSwitchChange();
                    return;
                }
                ScreenFilterService.start(APP.getAppContext());
            }
            switchButton.setChecked(true);
        }
    };

    /**
     * Sets welroDorOn and the switch from the stored config, dropping any state asked for but not
     * saved.
     */
    public void refreshSwitch() {
        welroDorOn = ConfigMgr.getInstance().getReadConfig().mWelroDor;
        switchButton.setChecked(welroDorOn);
    }

    /**
     * Logs the call first and does nothing for a null intent.
     */
    public static void startActivitySafely(Intent paramIntent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/APP;->startActivity(Landroid/content/Intent;)V");
        if (paramIntent == null) {
            return;
        }
        APP.startActivity(paramIntent);
    }

    /**
     * Logs the call first and does nothing for a null intent; the result goes to the given
     * activity under the request code.
     */
    public static void startActivityForResultSafely(Activity activity, Intent paramIntent, int paramInt) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (paramIntent == null) {
            return;
        }
        activity.startActivityForResult(paramIntent, paramInt);
    }

    /**
     * 护眼设置回调
     */
    public interface WelroDorCallback {
        /**
         * Gets the new on or off state. saveAndNotify calls it on each switch change that gets
         * through the permission check, and onProgressCommitted calls it only when a committed
         * slider turns the filter on from off.
         */
        void onChanged(boolean on);
    }
}
