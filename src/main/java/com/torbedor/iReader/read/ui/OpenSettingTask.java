/*
 * Runnable that opens the default settings activity with SetType 1, for a result under request
 * code 17, and then applies the push-left animation pair.
 */
package com.torbedor.iReader.read.ui;

import android.content.Intent;

import com.torbedor.iReader.setting.ui.ActivitySettingDefault;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class OpenSettingTask implements Runnable {
    final Activity_BookBrowser_TXT activity;

    OpenSettingTask(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        Intent data = new Intent(this.activity, ActivitySettingDefault.class);
        data.putExtra("SetType", 1);
        this.activity.startActivityForResult(data, 17);
        // This comes after startActivityForResult, so the transition override applies to the start
        // just requested.
        Util.overridePendingTransition(this.activity, R.anim.push_left_in, R.anim.push_left_out);
    }
}
