/*
 * Shows a limit toast on each change while the feedback message box holds 200 or more characters;
 * the other two callbacks do nothing.
 */
package com.torbedor.iReader.app.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class FeedBackTextWatcher implements TextWatcher {

    final ActivityFeedBack activity;

    FeedBackTextWatcher(ActivityFeedBack activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every edit, so each keystroke at or past 200 characters shows the toast
        // again.
        if (activity.messageBox.getText().length() >= 200) {
            APP.showToast(R.string.feedback_max);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
