/*
 * Reacts to the discover page's night switch by turning off automatic night switching and toggling
 * night mode from the stored config, then shows a snackbar on the owner fragment's activity.
 */
package app.bookshelf;

import android.widget.CompoundButton;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.theme.NightThemeManager;

class NightModeListener implements CompoundButton.OnCheckedChangeListener {

    final DiscoverFragment owner;

    NightModeListener(DiscoverFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // 夜间模式切换，关闭自动切换功能
        NightThemeManager.autoNightEnabled = false;

        ConfigChanger configChanger = new ConfigChanger();
        // isChecked is ignored and the branch reads mEnableNight, so any firing flips the current
        // mode; this is why DiscoverFragment detaches the listener when it sets the switch itself.
        if (ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            configChanger.applyNightMode(false, false, true);

            // 友盟统计
            BEvent.umEvent("discover_operation", UmengParams.buildParams(
                    "operation", "click_nightmode",
                    "isEnable", "false"));
        } else {
            configChanger.applyNightMode(true, false, true);

            // Only turning night mode on sends the GA event; both directions send the analytics
            // event with the new isEnable value.
            BEvent.gaEvent("homepage", "discover", "nightmode", null);
            // 友盟统计
            BEvent.umEvent("discover_operation", UmengParams.buildParams(
                    "operation", "click_nightmode",
                    "isEnable", "true"));
        }
        NightThemeManager.showNightSnackbar(owner.getActivity());
    }
}
