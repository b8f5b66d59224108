/*
 * Network listener for the "more" channel list. On event 0 it posts the error runnable to the
 * activity's handler. On event 5 it hands the response string to the activity's parser.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.net.OnHttpsEventListener;

class BookListChannelMoreHttpListener implements OnHttpsEventListener {

    final ActivityBookListChannelMore moreActivity;

    BookListChannelMoreHttpListener(ActivityBookListChannelMore moreActivity) {
        this.moreActivity = moreActivity;
    }

    @Override
    public void onHttpEvent(int what, Object msg) {

        switch (what) {
            case 0:
                moreActivity.mHandler.post(new BookListChannelMoreErrorRunnable(this));
                break;
            case 5:
                // A null body on event 5 is dropped without touching the footer, so isLoading
                // keeps its current value.
                if (msg == null) {
                    return;
                }
                String response = (String) msg;
                moreActivity.parseResponse(response);
                break;
            // Every other event code is ignored.
            default:
                break;
        }
    }

}
