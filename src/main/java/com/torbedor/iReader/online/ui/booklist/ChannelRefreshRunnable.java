/*
 * Ends a load by hiding the progress view and invalidating the channel list so it redraws, then
 * asks the screen to refresh its list.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

/**
 * 刷新
 */
class ChannelRefreshRunnable implements Runnable{
    final ActivityBookListChannel channel;

    ChannelRefreshRunnable(ActivityBookListChannel channel){
        this.channel = channel;
    }

    @Override
    public void run() {
        channel.loadingProgressView.setVisibility(View.GONE);
        channel.channelList.invalidate();
        channel.refreshList();
    }
}
