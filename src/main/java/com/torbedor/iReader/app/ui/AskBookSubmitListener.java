/*
 * Handles taps on the ask-book top bar. Tag 1 posts the request the activity builds and then
 * closes it; any other tag only closes it.
 */
package com.torbedor.iReader.app.ui;

import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

class AskBookSubmitListener implements Listener_CompoundChange {

    final ActivityAskBook activity;

    AskBookSubmitListener(ActivityAskBook activity) {
        this.activity = activity;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence text,
                                         int iconID, Object tag) {
        // The tag must be an Integer, or the cast throws.
        int click = ((Integer) tag).intValue();
        // 1 is the submit button of the top bar
        if (click == 1) {
            final String buildParams = activity.buildFeedbackParams();
            // Null or empty parameters show a toast and return before finish, so the screen stays
            // open for more typing.
            if (buildParams == null || buildParams.equals("")) {
                APP.showToast(R.string.feedback_no_message);
                return;
            } else {
                APP.postPayload("http://api.example/u/p/api.php?key=1U10&Act=findBook", buildParams);
            }
        }
        // Reached after a post or for any tag other than 1.
        activity.finish();
    }
}
