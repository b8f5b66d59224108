/*
 * Closes audio playback on a button click by calling stop() on the controller that the prepared
 * listener holds.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

/** 音频播放关闭按钮 */
class AudioCloseClickListener implements View.OnClickListener
{
    final AudioPreparedListener owner;
    AudioCloseClickListener(AudioPreparedListener owner)
    { this.owner = owner; }

    @Override
    public void onClick(View v)
    {
        owner.owner.stop();
    }
}
