/*
 * Handles the button result of a ButtonDialog on the default settings screen. When a click carries
 * a Boolean, the dialog closes. A true value then starts LoginActivity for a result, with the
 * AppLock launcher type and the options panel animations.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

class DefaultLoginDialogListener implements Listener_CompoundChange {
    final ActivitySettingDefault activity;
    final ButtonDialog dialog;

    DefaultLoginDialogListener(ActivitySettingDefault activity, ButtonDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override // com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange
    public void onCompoundChangeListener(View iSwitch, CharSequence text, int btnType, Object objClick) {
        // A null objClick leaves the dialog open. A non-null objClick must be a Boolean, or the
        // cast throws ClassCastException.
        if (objClick != null) {
            this.dialog.dismiss();
            if (((Boolean) objClick).booleanValue()) {
                Intent it = new Intent(this.activity, LoginActivity.class);
                it.putExtra("LauncherBy", LauncherByType.AppLock);
                // 28672 is the request code that comes back to the activity's onActivityResult
                // when LoginActivity finishes.
                this.activity.startActivityForResult(it, 28672);
                // Called right after the launch so the enter and exit animations apply to it.
                Util.overridePendingTransition(this.activity, R.anim.options_panel_enter, R.anim.options_panel_out);
            }
        }
    }
}
