/*
 * Handler for a Line_SeekBar owner. On message 2 it refreshes the value and reports the owner, the
 * offset progress and maxValue to the seek listener, if one is set.
 */
package com.torbedor.iReader.View.box;

import android.os.Handler;
import android.os.Message;

class LineSeekBarHandler extends Handler {
    final Line_SeekBar owner;

    LineSeekBarHandler(Line_SeekBar owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // message 2: the progress settled, refresh it and notify the listener
        if (msg.what == 2) {
            this.owner.updateValue();
            if (this.owner.seekListener != null) {
                // The bar's progress starts at zero, so minValue is added back: for example,
                // progress 5 with minValue 10 reports 15.
                this.owner.seekListener.onSeek(this.owner, this.owner.seekBar.getProgress() + this.owner.minValue, this.owner.maxValue);
            }
        }
    }
}
