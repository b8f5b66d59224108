/*
 * Handler for a Line_Aliquots_Seek owner. On message 2 it shows currentValue as text, then reports
 * maxValue, minValue and currentValue to the seek listener if one is set. Messages with any other
 * what code are ignored.
 */
package com.torbedor.iReader.View.box;

import android.os.Handler;
import android.os.Message;

class LineAliquotsSeekHandler extends Handler {
    final Line_Aliquots_Seek owner;

    LineAliquotsSeekHandler(Line_Aliquots_Seek owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // message 2: the value settled, show it and notify the listener
        if (msg.what == 2) {
            this.owner.setShowValue(String.valueOf(this.owner.currentValue));
            if (this.owner.seekListener != null) {
                this.owner.seekListener.onSeek(this.owner.maxValue, this.owner.minValue, this.owner.currentValue);
            }
        }
    }
}
