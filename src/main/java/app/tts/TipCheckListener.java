/*
 * Copies the not-remind checkbox state into netTipChecked, which TtsNetTipListener reads after a
 * button press to decide whether to turn the tip off.
 */
package app.tts;

import android.widget.CompoundButton;

class TipCheckListener implements CompoundButton.OnCheckedChangeListener {
    final TtsPlayListener listener;

    TipCheckListener(TtsPlayListener ttsPlayListener) {
        this.listener = ttsPlayListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.listener.netTipChecked = isChecked;
    }
}
