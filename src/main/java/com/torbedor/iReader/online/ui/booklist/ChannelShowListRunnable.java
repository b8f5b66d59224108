/*
 * Ends a load by hiding the progress view, redrawing the channel list and showing the empty view.
 * Unlike ChannelRefreshRunnable, it never calls refreshList.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class ChannelShowListRunnable implements Runnable{
    final ActivityBookListChannel channel;

    ChannelShowListRunnable(ActivityBookListChannel channel){
        this.channel = channel;
    }

    @Override
    public void run() {
        channel.loadingProgressView.setVisibility(View.GONE);
        channel.channelList.invalidate();
        channel.emptyView.setVisibility(View.VISIBLE);
    }
}
