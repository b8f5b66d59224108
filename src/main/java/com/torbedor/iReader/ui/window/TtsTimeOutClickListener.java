/*
 * Maps the five time-out options of the TTS time-out window to 15, 30, 60, 90 or -1, reports that
 * value and closes the window.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

class TtsTimeOutClickListener implements View.OnClickListener {

    final WindowReadTTSTimeOut owner;

    TtsTimeOutClickListener(WindowReadTTSTimeOut window) {
        owner = window;
    }

    @Override
    public void onClick(View v) {
        // With no listener the window stays open even when an option is tapped.
        if (v == null || owner.timeoutListener == null) {
            return;
        }
        // 0 marks an unrecognised view: nothing is reported and the window stays open.
        int timeout = 0;
        if (v.equals(owner.option1)) {
            timeout = 15;
        } else if (v.equals(owner.option2)) {
            timeout = 30;
        } else if (v.equals(owner.option3)) {
            timeout = 60;
        } else if (v.equals(owner.option4)) {
            timeout = 90;
        } else if (v.equals(owner.option5)) {
            timeout = -1;
        }
        if (timeout != 0) {
            owner.timeoutListener.onTimeOutSelected(timeout);
            owner.close();
        }
    }
}
