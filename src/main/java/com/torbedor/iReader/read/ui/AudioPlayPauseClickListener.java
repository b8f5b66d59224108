/*
 * Toggles audio between pause and play on a button click, based on whether the shared player is
 * playing at that moment.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.app.PlayerManager;

/** 音频播放暂停按钮 */
class AudioPlayPauseClickListener implements View.OnClickListener
{
    final AudioPreparedListener owner;
    AudioPlayPauseClickListener(AudioPreparedListener owner)
    { this.owner = owner; }

    @Override
    public void onClick(View v)
    {
        // The choice reads the shared player itself, not the controller's currentUrl, so the
        // toggle follows the real playback state.
        if(PlayerManager.getInstance().getPlayer().isPlaying())
        {
            owner.owner.pause2();
        }
        else
        {
            owner.owner.resume();
        }
    }
}
