/*
 * Starts the book-list search screen from the channel screen. It passes 0 for both transition
 * animations and then logs a search event without parameters.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

/**
 * 打开搜索
 */
class OpenSearchClickListener implements View.OnClickListener {
    final ActivityBookListChannel channel;

    OpenSearchClickListener(ActivityBookListChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(channel, ActivityBookListChannelSearch.class);
        channel.startActivity(intent);
        Util.overridePendingTransition(APP.getCurrActivity(), 0, 0);
        // The event is sent only after the activity start has been requested.
        BEvent.event("bklistSearch");
    }
}
