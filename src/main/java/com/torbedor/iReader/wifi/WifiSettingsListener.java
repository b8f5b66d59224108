/*
 * Dialog listener that opens the system Wi-Fi settings screen only when the event's second
 * argument is Boolean true; any other value, including null, is ignored.
 */
package com.torbedor.iReader.wifi;

import android.content.Intent;
import android.provider.Settings;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

final class WifiSettingsListener implements ListenerDialogEvent {
    @Override
    public void onEvent(int resId, Object bType, Object pObject, int eid) {
        if ((bType instanceof Boolean) && (Boolean) bType) {
            APP.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        }
    }
}
