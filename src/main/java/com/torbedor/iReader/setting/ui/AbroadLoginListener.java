/*
 * Responds to a choice made in a button dialog on ActivitySettingAbroad. Any non-null choice
 * closes the dialog. A true choice also opens LoginActivity for a result, with the AppLock
 * launcher type in its extras.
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

/**
 * 是否登录
 */
class AbroadLoginListener implements Listener_CompoundChange {
    final ActivitySettingAbroad abroad;
    final ButtonDialog dialog;


    AbroadLoginListener(ActivitySettingAbroad abroad, ButtonDialog dialog) {
        this.abroad = abroad;
        this.dialog = dialog;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence bookName, int index,
                                         Object o) {
        // A null value leaves the dialog open and does nothing else. Any non-null value is cast to
        // Boolean, so it must be a Boolean.
        if (o == null)
            return;
        dialog.dismiss();
        // When the value is false, the only effect is that the dialog is dismissed.
        if ((Boolean) o) { // go login activity
            Intent intent = new Intent(abroad, LoginActivity.class);
            intent.putExtra("LauncherBy", LauncherByType.AppLock);
            // Android returns the login result to the settings activity's onActivityResult with
            // request code 28672.
            abroad.startActivityForResult(intent, 28672);
            // This runs after the launch so the panel enter and out animations belong to that
            // transition.
            Util.overridePendingTransition(abroad, R.anim.options_panel_enter, R.anim.options_panel_out);
        }
    }
}
