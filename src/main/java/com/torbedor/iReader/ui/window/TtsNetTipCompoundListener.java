/*
 * Handles the answer in the TTS network tip dialog: it may select online voice, may persist the
 * tip choice, and closes the dialog.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

class TtsNetTipCompoundListener implements Listener_CompoundChange {
    final WindowReadTTS tts;
    final ButtonDialog dialog;

    TtsNetTipCompoundListener(WindowReadTTS v, ButtonDialog d) {
        tts = v;
        dialog = d;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence text, int index, Object newStatus) {
        // A false status leads to selectOnline, while true skips it; newStatus must be a Boolean
        // or the cast throws.
        if (!((Boolean) newStatus).booleanValue()) {
            tts.selectOnline();
        }
        // When the checkbox was ticked, tts_net_tip is stored as false in SPHelperTemp.
        if (tts.netTipPending) {
            SPHelperTemp.getInstance().setBoolean("tts_net_tip", false);
        }
        // Dismisses only if still showing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
