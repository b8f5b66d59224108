package com.torbedor.iReader.messageCenter;

import android.view.View;

class ItemClickForwarder implements View.OnClickListener {

    final MessageCenterActivity.MessageAdapter holder;

    ItemClickForwarder(MessageCenterActivity.MessageAdapter messageAdapter) {
        holder = messageAdapter;
    }

    public void onClick(View view) {
        if (holder.listener != null) {
            holder.listener.onItemClick(view);
        }
    }
}
