/*
 * Adapts a list of tag strings for an adapter view. Each tag becomes a text view on a rounded,
 * framed background that switches to a slightly darker pair of colors while pressed.
 * TagClickListener works from the same kind of list by position.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;

class TagAdapter extends BaseAdapter {
    final ActivityBookListChannel channel;
    /**
     * Raw list; getView casts each element to String, so a non-String entry throws
     * ClassCastException when its row is drawn.
     */
    final ArrayList tags;

    TagAdapter(ActivityBookListChannel channel, ArrayList tags) {
        this.channel = channel;
        this.tags = tags;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated and new drawables are built on every call; convertView is never
        // reused.
        View tagRoot = LayoutInflater.from(channel).inflate(R.layout.booklist_channel_general_text_view, parent, false);
        TextView textView = (TextView) tagRoot.findViewById(R.id.search_general__text_view_text);

        RoundRectDrawable drawableNormal = new RoundRectDrawable(Color.rgb(0xf8, 0xf8, 0xf8));
        drawableNormal.setFrameColor(Color.rgb(0xee, 0xee, 0xee));
        drawableNormal.setHasFrame(true);
        // The pressed pair is 8 steps darker per channel than the normal pair: fill 0xf8 becomes
        // 0xf0 and frame 0xee becomes 0xe6.
        RoundRectDrawable drawablePress = new RoundRectDrawable(Color.rgb(0xf0, 0xf0, 0xf0));
        drawablePress.setFrameColor(Color.rgb(0xe6, 0xe6, 0xe6));
        drawablePress.setHasFrame(true);

        textView.setBackgroundDrawable(UiUtil.getPressedStateDrawable(drawableNormal, drawablePress));
        textView.setText((String) tags.get(position));

        return tagRoot;
    }

    @Override
    public int getCount() {
        return tags.size();
    }

    @Override
    public Object getItem(int position) {
        return tags.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a tag if the list is reordered.
        return position;
    }
}
