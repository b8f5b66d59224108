/*
 * Lets the user seek the video from the seek bar, holding back the controller's handler messages
 * while the thumb is dragged.
 */
package com.torbedor.iReader.read.ui;

import android.widget.SeekBar;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final ReadVideoController panel;

    VideoSeekBarListener(ReadVideoController controller)
    {
        panel = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar)
    {
        // Removes pending messages 1 and 2 so that neither acts while the user drags.
        panel.handler.removeMessages(1);
        panel.handler.removeMessages(2);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar)
    {
        // Seeks to the bar's progress, in ms, then posts message 1 after 5 s and message 2 at
        // once.
        panel.videoView.seekTo(seekbar.getProgress());
        panel.handler.sendEmptyMessageDelayed(1, 5000L);
        panel.handler.sendEmptyMessage(2);
    }
}
