/*
 * Restarts the home activity when a language setting broadcast arrives so the new language takes
 * effect.
 */
package com.torbedor.iReader.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LangSettingReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    LangSettingReceiver(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
        Intent mIntent = new Intent(activity, HomeActivity.class);
        // This extra lets the new instance tell a language restart apart from a normal launch.
        mIntent.putExtra("lang_setting_finish", true);
        activity.startActivity(mIntent);
    }
}
