package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * The floating bar of the book's audio player (book_view_audio_layout): playButton toggles
 * play/pause, closeButton stops the clip and removes the bar.
 */
public class AuidoView extends LinearLayout {
    public TextView playButton;
    public TextView closeButton;

    public AuidoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.book_view_audio_layout, this, true);
        playButton = (TextView) findViewById(R.id.book_view_audio_play);
        closeButton = (TextView) findViewById(R.id.book_view_audio_stop);
    }
}
