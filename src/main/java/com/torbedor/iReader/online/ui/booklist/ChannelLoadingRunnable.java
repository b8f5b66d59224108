/*
 * Switches the channel screen to its loading state. The content is made INVISIBLE rather than
 * GONE, so it keeps its layout space while the loading layout shows.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class ChannelLoadingRunnable implements Runnable{
    final ActivityBookListChannel channel;

    ChannelLoadingRunnable(ActivityBookListChannel channel){
        this.channel = channel;
    }

    @Override
    public void run() {
        channel.loadingLayout.setVisibility(View.VISIBLE);
        channel.contentView.setVisibility(View.INVISIBLE);
    }
}
