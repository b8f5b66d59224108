/*
 * On click, passes the feedback address through URL.addCommonParams and opens the result with
 * Online.openUrl, using mode 4 and an empty third argument.
 */
package com.torbedor.iReader.app.ui;

import android.view.View;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.URL;

class AskBookFeedbackListener implements View.OnClickListener {

    final ActivityAskBook activity;

    AskBookFeedbackListener(ActivityAskBook activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Online.openUrl(URL.addCommonParams("http://api.example/u/p/feedback.php?key=1U10&random=1"), 4, "");
    }
}
