/*
 * Toggles playback from the play button: it pauses and shows the play icon, or resumes through the
 * controller, then restarts the auto-hide timer.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.read.R;

class PlayPauseClickListener implements View.OnClickListener {

	private final ReadVideoController controller;
	
	PlayPauseClickListener(ReadVideoController controller) {
		this.controller = controller;
	}

	@Override
	public void onClick(View v) {
        if (controller.videoView.isPlaying()) {
            controller.videoView.pause();
            controller.videoController.playButton.setImageResource(R.drawable.book_video_controler_play);
        } else 
            controller.resumePlayback();

        // Keeps the popup visible for another hide delay after each tap.
        controller.scheduleHide(5000);
	}
}
