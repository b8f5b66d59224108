/*
 * Validates and sends feedback when the top-bar item with tag 1 is tapped. Other tags do nothing
 * here, unlike the ask-book listener, which closes on them.
 */
package com.torbedor.iReader.app.ui;

import android.view.View;

import util.StringUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

class FeedBackSubmitListener implements Listener_CompoundChange {

    final ActivityFeedBack activity;

    FeedBackSubmitListener(ActivityFeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence text,
                                         int iconID, Object tag) {
        int click = ((Integer) tag).intValue();
        // 1 is the submit button of the top bar
        if (click == 1) {
            // The message box and then the contact box must be non-blank after trimming; the first
            // empty one shows its own toast and stops.
            if (StringUtils.isEmpty(activity.messageBox.getText().toString().trim())) {
                APP.showToast(R.string.feedback_no_message);
                return;
            }
            if (StringUtils.isEmpty(activity.phoneBox.getText().toString().trim())) {
                APP.showToast(R.string.feedback_no_contact);
                return;
            }

            // finish only schedules closing, so buildFeedbackParams can still read the boxes
            // afterwards; the upload monitor starts last.
            activity.finish();
            String params = activity.buildFeedbackParams();
            APP.postPayload("http://api.example/u/p/api.php?key=1U9&Act=feedback", params);
            activity.startUploadMonitor();
        }
    }
}
