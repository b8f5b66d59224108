/*
 * Opens the more-books screen for the tapped tag with a slide-left transition, then logs a
 * tagClick event carrying the tag text.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;

class TagClickListener implements AdapterView.OnItemClickListener {
    final ActivityBookListChannel channel;
    /**
     * The click position indexes this list directly, so it must hold the same tags, in the same
     * order, as the adapter shown.
     */
    final ArrayList tags;

    TagClickListener(ActivityBookListChannel channel, ArrayList tags) {
        this.channel = channel;
        this.tags = tags;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(channel, ActivityBookListChannelMore.class);
        // Type 2 is paired with the tag string, where MoreClickListener pairs type 1 with a class
        // id. A non-String element here throws ClassCastException.
        intent.putExtra("booklist_tag_str", (String)tags.get(position));
        intent.putExtra("booklist_type", 2);
        channel.startActivity(intent);
        Util.overridePendingTransition(APP.getCurrActivity(),R.anim.push_left_in, R.anim.push_left_out);

        //统计
        HashMap<String, String> params = new HashMap<>();
        params.put("tag", (String)tags.get(position));
        BEvent.event("tagClick", params);
    }
}
