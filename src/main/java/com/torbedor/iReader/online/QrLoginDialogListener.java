/*
 * Handles a dialog event for a JavascriptAction by opening LoginActivity in QR code mode. For any
 * event other than 2, a true first argument starts the activity for result with request code 28672
 * and a panel enter animation.
 */
package com.torbedor.iReader.online;

import android.content.Intent;

import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

class QrLoginDialogListener implements ListenerDialogEvent {
    final JavascriptAction owner;
    
    QrLoginDialogListener(final JavascriptAction owner) {
        this.owner = owner;
    }
    
    @Override
    public void onEvent(final int n, final Object o, final Object o2, final int n2) {
        if (2 != n) {
            // o must be a Boolean here; a null or another type throws on the cast.
            if ((Boolean)o) {
                final Intent intent = new Intent(APP.getCurrActivity(), LoginActivity.class);
                intent.putExtra("LauncherBy", LauncherByType.QRCode);
                APP.getCurrActivity().startActivityForResult(intent, 28672);
                Util.overridePendingTransition(APP.getCurrActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);
            }
        }
    }
}
