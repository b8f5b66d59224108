/*
 * Opens the login screen for a result, passing LauncherByType.Person under the "LauncherBy" extra,
 * and replaces the default transition with the options-panel animations.
 */
package com.torbedor.iReader.persional;

import android.content.Intent;

import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class LoginLaunchRunnable implements Runnable {
    final ActivityPersional activity;

    LoginLaunchRunnable(ActivityPersional activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("LauncherBy", LauncherByType.Person);
        // The login result comes back to the activity's onActivityResult with request code 28672.
        activity.startActivityForResult(intent, 28672);
        Util.overridePendingTransition(activity, R.anim.options_panel_enter, R.anim.options_panel_out);
    }
}
