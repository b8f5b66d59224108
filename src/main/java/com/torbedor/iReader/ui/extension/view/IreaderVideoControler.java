/*
 * Video control bar that inflates its layout into this LinearLayout and keeps references to the
 * duration and played-time labels, the play and full-screen buttons, the seek bar and the seek
 * row. Every constructor performs the inflation and lookups, so the setters just pass text,
 * progress or a listener to those children. setIsFull switches between full and normal mode by
 * showing or hiding the seek row and swapping the full-screen button's icon.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torbedor.read.R;

public class IreaderVideoControler extends LinearLayout {

    public TextView durationText = null;
    public ImageView playButton = null;
    public ImageView fullButton = null;
    public SeekBar seekBar = null;
    public TextView playedTimeText = null;
    public View seekLayout = null;

    /**
     * Starts false, but the constructors do not call setIsFull, so the seek row keeps the
     * visibility from its layout until the first call.
     */
    public boolean isFull = false;

    public IreaderVideoControler(Context context) {
        super(context);
        initViews(context);
    }

    public IreaderVideoControler(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public IreaderVideoControler(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated views as children, which lets the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.book_video_controler_layout, this);
        durationText = (TextView) findViewById(R.id.book_video_controler_duration_time);
        playedTimeText = (TextView) findViewById(R.id.book_video_controler_played_time);
        fullButton = (ImageView) findViewById(R.id.book_video_controler_full);
        seekBar = (SeekBar) findViewById(R.id.book_video_controler_seekbar);
        playButton = (ImageView) findViewById(R.id.book_video_controler_play);
        seekLayout = findViewById(R.id.book_video_seek_layout);
    }

    public boolean getIsFull() {
        return isFull;
    }

    public void setDurationTime(String text) {
        durationText.setText(text);
    }

    /**
     * true shows the seek row and the shrink icon; false sets the row to GONE, so it takes no
     * space, and shows the expand icon.
     */
    public void setIsFull(boolean b) {
        isFull = b;
        if (b) {
            seekLayout.setVisibility(View.VISIBLE);
            fullButton.setImageResource(R.drawable.book_video_controler_min);
        } else {
            seekLayout.setVisibility(View.GONE);
            fullButton.setImageResource(R.drawable.book_video_controler_max);
        }
    }

    /**
     * The controller does not handle seeking itself; the listener passed here receives every drag
     * on the bar.
     */
    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener l) {
        seekBar.setOnSeekBarChangeListener(l);
    }

    public void setPlayedTime(String text) {
        playedTimeText.setText(text);
    }

    /**
     * The value is measured against the seek bar's max. When it changes, SeekBar tells its
     * listener with fromUser set to false.
     */
    public void setProgress(int progress) {
        seekBar.setProgress(progress);
    }

}
