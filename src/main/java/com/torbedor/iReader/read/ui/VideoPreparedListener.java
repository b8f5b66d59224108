/*
 * Once the video is prepared, and only if a controller exists, sets the seek bar range, fills in
 * the duration text and shows the pause icon. In every case it then hides the progress view and
 * starts playback.
 */
package com.torbedor.iReader.read.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.torbedor.read.R;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    final ReadVideoController panel;

    VideoPreparedListener(ReadVideoController controller)
    {
        panel = controller;
    }

    @Override
    public void onPrepared(MediaPlayer mediaplayer)
    {
        if (panel.videoController != null)
        {
            // The duration in ms becomes the seek bar max, so seek positions are in ms. Example:
            // 3725000 ms gives 3725 s and 62 min, split into 1 h, 2 min and 5 s and shown as
            // 01:02:05. Under an hour only mm:ss is shown.
            int duration = panel.videoView.getDuration();
            panel.videoController.seekBar.setMax(duration);
            int totalSeconds = duration / 1000;
            int totalMinutes = totalSeconds / 60;
            int hours = totalMinutes / 60;
            int seconds = totalSeconds % 60;
            int minutes = totalMinutes % 60;
            if (hours == 0)
                panel.videoController.setDurationTime(String.format("%02d:%02d", new Object[]{
                    Integer.valueOf(minutes), Integer.valueOf(seconds)
                }));
            else
                panel.videoController.setDurationTime(String.format("%02d:%02d:%02d", new Object[]{
                    Integer.valueOf(hours), Integer.valueOf(minutes), Integer.valueOf(seconds)
                }));
            ImageView imageview = panel.videoController.playButton;
            R.drawable drawableIds = app.resources.ResourceIds.drawableIds;
            // The pause icon is shown because playback starts at the end of this method.
            imageview.setImageResource(R.drawable.book_video_controler_pause);
        }
        panel.progressView.setVisibility(View.GONE);
        panel.progressVisible = false;
        mediaplayer.start();
    }
}
