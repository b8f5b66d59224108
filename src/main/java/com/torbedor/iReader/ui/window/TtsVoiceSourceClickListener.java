/*
 * Handles taps in the TTS voice list. The exit view calls onExit, and an already selected view is
 * ignored. An online voice stores its name and shows the network tip, while a local voice is
 * selected directly.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.read.R;

class TtsVoiceSourceClickListener implements View.OnClickListener {

    final WindowReadTTS owner;

    TtsVoiceSourceClickListener(WindowReadTTS window) {
        owner = window;
    }

    @Override
    public void onClick(View v) {
        if (v == owner.exitView) {
            if (owner.voiceListener != null) {
                owner.voiceListener.onExit();
            }
            return;
        }
        if (v.isSelected()) {
            return;
        }
        // The source kind sits under the tts_online_tag key, while the plain tag holds the voice
        // name; views tagged with neither kind do nothing.
        Object tagSource = v.getTag(R.id.tts_online_tag);
        if ("online".equals(tagSource)) {
            owner.onlineVoiceName = (String) v.getTag();
            owner.showNetTip();
        } else if ("local".equals(tagSource)) {
            String voice = (String) v.getTag();
            owner.selectVoice(voice);

            // Choosing the local default voice clears the newTtsLabel flag; the bounds check
            // guards against an index of -1 or one past the array.
            if (owner.localDefaultIndex >= 0 && owner.localDefaultIndex < owner.localValues.length
                    && owner.localValues[owner.localDefaultIndex].equals(v.getTag())) {
                SPHelperTemp.getInstance().setBoolean("newTtsLabel", false);
            }
        }
    }
}
