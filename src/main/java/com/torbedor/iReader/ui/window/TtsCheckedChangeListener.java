/*
 * Stores the checkbox state in the TTS window's netTipPending flag, which
 * TtsNetTipCompoundListener reads to decide whether to clear the tts_net_tip preference.
 */
package com.torbedor.iReader.ui.window;

import android.widget.CompoundButton;

class TtsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    final WindowReadTTS owner;

    TtsCheckedChangeListener(WindowReadTTS window) {
        owner = window;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean checked) {
        owner.netTipPending = checked;
    }
}
