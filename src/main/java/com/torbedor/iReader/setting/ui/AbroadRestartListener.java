/*
 * When a compound-change control reports true, relaunches HomeActivity with an isRestart extra. It
 * then sets the app-wide APP.generalConfigFlag.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class AbroadRestartListener implements Listener_CompoundChange {
    final ActivitySettingAbroad activity;

    AbroadRestartListener(ActivitySettingAbroad zyFragmentSettingStabdard) {
        activity = zyFragmentSettingStabdard;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence bookName, int index,
                                         Object o) {
        // The instanceof test makes null and non-Boolean values a no-op, so no cast can fail here.
        if ((o instanceof Boolean) && (Boolean) o) {
            Intent intent = new Intent(activity, HomeActivity.class);
            intent.putExtra("isRestart", true);
            activity.startActivity(intent);
            // This is static state on APP, and it is set only on this restart path.
            APP.generalConfigFlag = true;
        }
    }
}
