/*
 * On click, opens a fixed online help page from ActivitySettingWelroDor through
 * Online.startOnlineURL, passing false as the third argument.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Entrance.Online;

class WelroDorHelpClickListener implements View.OnClickListener {

    final ActivitySettingWelroDor activity;

    WelroDorHelpClickListener(ActivitySettingWelroDor activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Online.startOnlineURL(this.activity, "http://sys.books.example/zyhw/app/app.php?ca=TopicPage.Eyeshield", false);
    }
}
