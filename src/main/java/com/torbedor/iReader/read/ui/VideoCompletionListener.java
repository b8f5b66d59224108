/*
 * When playback reaches its end, releases the video through the controller panel it holds.
 */
package com.torbedor.iReader.read.ui;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    final ReadVideoController panel;

    VideoCompletionListener(ReadVideoController controller)
    {
        panel = controller;
    }

    @Override
    public void onCompletion(MediaPlayer mediaplayer)
    {
        panel.release();
    }
}
