/*
 * Deferred task that opens the settings activity from the menu listener's activity and then
 * applies the push-left slide transition. The menu listener posts it with a 300 ms delay when the
 * reader is the HTML book browser.
 */
package com.torbedor.iReader.read.ui;

import android.content.Intent;

import com.torbedor.iReader.setting.ui.ActivitySettingCHM;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class OpenSettingRunnable implements Runnable {
    final ReadMoreMenuListener listener;

    OpenSettingRunnable(ReadMoreMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Intent setting = new Intent(listener.activity, ActivitySettingCHM.class);
        listener.activity.startActivity(setting);
        Util.overridePendingTransition(listener.activity, R.anim.push_left_in, R.anim.push_left_out);
    }
}
