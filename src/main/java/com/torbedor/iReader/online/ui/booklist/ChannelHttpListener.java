/*
 * Maps HTTP events for the channel screen to UI actions.
 */
package com.torbedor.iReader.online.ui.booklist;

import com.torbedor.net.OnHttpsEventListener;

class ChannelHttpListener implements OnHttpsEventListener {
    final ActivityBookListChannel channel;

    ChannelHttpListener(ActivityBookListChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onHttpEvent(int event, Object msg) {
        switch (event) {
            case 0:
                // The error reset is posted through the screen's handler, so its view changes run
                // on that handler's thread.
                channel.mHandler.post(new ChannelErrorRunnable(this));
                break;
            // A null message is dropped. Event codes other than 0 and 5 fall through with no
            // action.
            case 5:
                if (msg == null)
                    return;

                String showMessage = (String) msg;
                channel.showErrorMessage(showMessage);
                break;
        }
    }
}
