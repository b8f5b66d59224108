/*
 * Handles the confirm dialog for resetting settings. When event 1 arrives with a true result, it
 * restores and saves the general and reading defaults, reapplies the skin, and restarts the home
 * screen. It then starts or stops the screen filter service to match the reset reading config.
 */
package com.torbedor.iReader.app.ui;

import android.content.Intent;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

class ResetDialogListener implements ListenerDialogEvent {

    final ActivityAbout.AboutMenuClickListener owner;

    ResetDialogListener(ActivityAbout.AboutMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onEvent(int what, Object msg, Object tag, int tag1) {
        if (what == 1) {
            // For event 1, msg must be a Boolean; a false result does nothing.
            boolean ok = (Boolean) msg;
            if (ok) {
                APP.showToast(R.string.tip_hint_resetting);
                ConfigMgr.getInstance().getGeneralConfig().resetDefaults();
                ConfigMgr.getInstance().getReadConfig().reset();
                ConfigMgr.getInstance().save();
                APP.generalConfigFlag = false;
                try {
                    // Unregistering a receiver that is not registered throws, so any Throwable
                    // here is ignored and the reset continues.
                    if (IreaderApplication.getInstance().screenFilterReceiver != null)
                        owner.activity.getApplicationContext().unregisterReceiver(IreaderApplication.getInstance().screenFilterReceiver);
                } catch (Throwable throwable) {
                }

                APP.mITheme.initVersion(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
                Intent intent = new Intent(owner.activity, HomeActivity.class);
                intent.putExtra("apply_skin_flag_about", true);
                owner.activity.finish();
                owner.activity.startActivity(intent);
                // The filter service follows mWelroDor as read after the reset, not the value it
                // had before.
                if (ConfigMgr.getInstance().getReadConfig().mWelroDor) {
                    ScreenFilterService.start(owner.activity);
                } else {
                    ScreenFilterService.stop(owner.activity);
                }

                APP.showToast(R.string.tip_reset_state);
            }
        }
    }
}
