/*
 * Opens ActivityBookListChannel with the push-left transition when clicked. Before that it sets
 * the list activity's reloadCollect flag, so the flag is already set when the channel screen
 * starts.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

class OpenChannelClickListener implements View.OnClickListener {
    final ActivityMyBookList list;
    OpenChannelClickListener(ActivityMyBookList list) {
        this.list = list;
    }
    @Override
    public void onClick(View v) {
        list.reloadCollect = true;
        Intent intent = new Intent(list, ActivityBookListChannel.class);
        list.startActivity(intent);
        Util.overridePendingTransition(
                list, R.anim.push_left_in,
                R.anim.push_left_out);
    }
}
