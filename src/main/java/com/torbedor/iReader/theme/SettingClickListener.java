/*
 * Opens ActivitySettingAbroad from the held activity on click and applies the push_left_in and
 * push_left_out transition through Util.overridePendingTransition. The transition call comes after
 * startActivity, so it applies to the launch just requested.
 */
package com.torbedor.iReader.theme;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

final class SettingClickListener implements View.OnClickListener {

    private final Activity activity;

    SettingClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ActivitySettingAbroad.class);
        activity.startActivity(i);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

}
