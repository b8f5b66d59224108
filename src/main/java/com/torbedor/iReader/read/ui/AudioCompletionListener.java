/*
 * Ends playback through the controller's stop() once MediaPlayer reports that the track has
 * finished, so the view is removed and audio focus is released.
 */
package com.torbedor.iReader.read.ui;

import android.media.MediaPlayer;

/** 音频播放监听 */
class AudioCompletionListener implements MediaPlayer.OnCompletionListener
{
    final AudioPlayerController owner;
    AudioCompletionListener(AudioPlayerController owner)
    { this.owner = owner; }

    @Override
    public void onCompletion(MediaPlayer mp)
    {
        owner.stop();
    }
}
