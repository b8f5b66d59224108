/*
 * Handles MediaPlayer errors by stopping playback through the controller.
 */
package com.torbedor.iReader.read.ui;

import android.media.MediaPlayer;

/** 音频播放错误监听 */
class AudioErrorListener implements MediaPlayer.OnErrorListener
{
    final AudioPlayerController owner;
    AudioErrorListener(AudioPlayerController owner)
    { this.owner = owner; }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        owner.stop();
        // Returning false makes MediaPlayer go on to call its completion listener, which leads to
        // stop() again.
        return false;
    }
}
