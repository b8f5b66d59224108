/*
 * Routes taps on the default settings rows by matching the tapped view by identity against the
 * activity's fields. The light, sleep and progress-style rows open aliquot menus built from IMenu
 * with a group title. The welroDor row opens WelroDorDialog with a callback that refreshes its
 * label. The auto-buy row opens an online page if the account has a token, or the login screen if
 * it does not.
 */
package com.torbedor.iReader.setting.ui;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.read.R;

class DefaultSettingClickListener implements ListenerSlideText {

    final ActivitySettingDefault activity;

    DefaultSettingClickListener(ActivitySettingDefault parent) {
        this.activity = parent;
    }

    @Override // com.torbedor.iReader.View.box.listener.ListenerSlideText
    public void onSlideClick(View slideView) {
        if (slideView == this.activity.lightSlide) {
            // The light menu opens only when checkWriteSettings returns true; otherwise this tap
            // does nothing.
            if (this.activity.checkWriteSettings()) {
                this.activity.showAliquotMenu(slideView, IMenu.initAliquotLight(), R.string.setting_title_group_screenClose);
            }
        } else if (slideView == this.activity.sleepSlide) {
            this.activity.showAliquotMenu(slideView, IMenu.initAliquotSleep(), R.string.setting_title_group_sleep);
        } else if (slideView == this.activity.welroDorSlide) {
            BEvent.event("mu050801");
            this.activity.systemAlertHelper = WelroDorDialog.create(this.activity, new DefaultWelroDorCallback(this));
        } else if (slideView == this.activity.progressModeSwitch) {
            this.activity.showAliquotMenu(slideView, IMenu.initAliquotReadProgStyle(), R.string.setting_title_group_readProgStyle);
        } else if (slideView == this.activity.autoBuySlide) {
            // With a token, the order settings page opens with user parameters appended and the
            // method returns. Without one, the code falls through to the login launch below.
            if (Account.getInstance().hasToken()) {
                Online.startOnlineURL(this.activity, URL.appendUserParams("http://abs.books.example/zyhw/u/p/user.php?action=orderSet"), false);
                return;
            }
            Intent it = new Intent(this.activity, LoginActivity.class);
            it.putExtra("LauncherBy", LauncherByType.AUTOBUY);
            // Started through APP with the AUTOBUY launcher type and no result expected, unlike
            // the AppLock login, which uses startActivityForResult.
            APP.startActivity(it);
        }
    }
}
