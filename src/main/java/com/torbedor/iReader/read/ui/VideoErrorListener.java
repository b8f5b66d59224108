/*
 * On a media player error, clears the controller's progress flag, releases it and shows the video
 * failure toast.
 */
package com.torbedor.iReader.read.ui;

import android.media.MediaPlayer;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    final ReadVideoController panel;

    VideoErrorListener(ReadVideoController controller)
    {
        panel = controller;
    }

    @Override
    public boolean onError(MediaPlayer mediaplayer, int what, int extra)
    {
        panel.progressVisible = false;
        panel.release();
        R.string stringIds = app.resources.ResourceIds.stringIds;
        Object message = APP.getString(R.string.book_video_failure);
        APP.showToast(((String) (message)));
        // Returning false tells MediaPlayer the error was not handled, so it then also calls the
        // completion listener.
        return false;
    }
}
