/*
 * Handles the "more" action on a channel block. It logs an event named with the block's name, then
 * opens the more-books screen for that block's class id with a slide-left transition.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * 点击"更多"
 */
class MoreClickListener implements View.OnClickListener {
    final ActivityBookListChannel.ChannelAdapter blockAdapter;
    final ActivityBookListChannel.ViewHolder block;

    MoreClickListener(ActivityBookListChannel.ChannelAdapter adapter, ActivityBookListChannel.ViewHolder block) {
        this.blockAdapter = adapter;
        this.block = block;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> params = new HashMap<>();
        params.put("block", block.item.blockName);
        BEvent.event("bklist_more", params);

        // The adapter's channel activity serves as the Context for the intent and also starts it.
        Intent intent = new Intent(blockAdapter.channel, ActivityBookListChannelMore.class);
        intent.putExtra("booklist_class_id", block.item.classId);
        // Type 1 goes with booklist_class_id here, while TagClickListener sends type 2 with
        // booklist_tag_str.
        intent.putExtra("booklist_type", 1);
        blockAdapter.channel.startActivity(intent);
        // The transition is applied to whatever activity APP reports as current, right after
        // startActivity.
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }
}
