/*
 * Opens the order settings page for a logged-in user, or the login screen otherwise.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;

class OrderSettingSlideListener implements ListenerSlideText {
    final ActivitySettingCartoon settingActivity;

    OrderSettingSlideListener(ActivitySettingCartoon activitySettingCartoon) {
        settingActivity = activitySettingCartoon;
    }

    @Override
    public void onSlideClick(View view) {
        // With a token, the order-settings address gets the user's parameters appended and opens
        // through Online.startOnlineURL; the final false is passed as is.
        if (Account.getInstance().hasToken()) {
            Online.startOnlineURL(settingActivity,
                    URL.appendUserParams("http://service.example/u/p/user.php?action=orderSet"), false);
        } else {
            // Without a token, login is launched with LauncherBy set to AUTOBUY, so the login
            // screen receives that launch type.
            Intent intent = new Intent(settingActivity,
                    LoginActivity.class);
            intent.putExtra("LauncherBy", LauncherByType.AUTOBUY);
            APP.startActivity(intent);
        }
    }
}
