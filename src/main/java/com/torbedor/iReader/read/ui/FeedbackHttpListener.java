/*
 * Shows a toast for the outcome of a feedback request. Event 0 shows the failure text. Event 5
 * reads the data as the response string and shows success if its lowercased text contains "ok",
 * failure otherwise. Every other event is ignored.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;
import com.torbedor.read.R;

class FeedbackHttpListener implements HttpEventListener {
    final Activity_BookBrowser_TXT activity;

    FeedbackHttpListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int id, Object data) {
        switch (id) {
            case 0:
                APP.showToast(R.string.feedback_false);
                return;
            case 5:
                String temp = ((String) data).toLowerCase();
                if (temp.indexOf("ok") >= 0) {
                    APP.showToast(R.string.feedback_ok);
                    return;
                } else {
                    APP.showToast(R.string.feedback_false);
                    return;
                }
            default:
                return;
        }
    }
}
