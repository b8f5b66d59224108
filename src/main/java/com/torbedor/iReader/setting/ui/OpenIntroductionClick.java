/*
 * Click handler for the eye-protection introduction row; it opens a fixed topic page in the app's
 * online viewer from the current activity, passing false as the third argument.
 */
package com.torbedor.iReader.setting.ui;

import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;

class OpenIntroductionClick implements View.OnClickListener {
    final WelroDorDialog owner;

    OpenIntroductionClick(WelroDorDialog welroDorDialog) {
        owner = welroDorDialog;
    }

    @Override
    public void onClick(View view) {
        Online.startOnlineURL(APP.getCurrActivity(),
                "http://sys.app.example/zyhw/app/app.php?ca=TopicPage.Eyeshield", false);
    }
}
