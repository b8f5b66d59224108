package com.torbedor.ad.ui.video;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.security.CommonUtils;

import com.torbedor.read.R;

/**
 * The controls that AdVideoActivity shows in a full-screen popup over the video: the back button
 * in the top left corner and the pause/start button in the middle. A tap on the button flips the
 * status and hands the new one to the pause/start callback; a tap anywhere else goes to the click
 * listener set on the whole view.
 */
public class VideoControler extends RelativeLayout {

	private static final int STATUS_PLAYING = 0;
	private static final int STATUS_PAUSED = 1;

	public interface PauseStartCallBack {
		/**
		 * @param status STATUS_PAUSED when the user paused the video, STATUS_PLAYING when he
		 *               started it again
		 */
		void onPauseStart(int status);
	}

	private VideoBackBtn backView;
	private ImageView pauseStartView;
	private PauseStartCallBack pauseStartCallBack;
	private int videoPauseStartStatus = STATUS_PLAYING;

	public VideoControler(Context context) {
		super(context);
		int size = CommonUtils.dpToPx(context, 40);
		int margin = CommonUtils.dpToPx(context, 10);

		backView = new VideoBackBtn(context);
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(size, size);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		backParams.setMargins(margin, margin, 0, 0);
		addView(backView, backParams);

		pauseStartView = new ImageView(context);
		pauseStartView.setImageResource(R.drawable.book_video_controler_pause);
		pauseStartView.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				setVideoPauseStartStatus(videoPauseStartStatus == STATUS_PAUSED ? STATUS_PLAYING
						: STATUS_PAUSED);
				if (pauseStartCallBack != null) {
					pauseStartCallBack.onPauseStart(videoPauseStartStatus);
				}
			}
		});
		RelativeLayout.LayoutParams pauseStartParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		pauseStartParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(pauseStartView, pauseStartParams);
	}

	public View getBackView() {
		return backView;
	}

	public void setPauseStartCallBack(PauseStartCallBack callBack) {
		pauseStartCallBack = callBack;
	}

	/**
	 * Shows the button for the given status: the start icon while paused, the pause icon while
	 * playing. The callback is not told.
	 */
	public void setVideoPauseStartStatus(int status) {
		videoPauseStartStatus = status;
		pauseStartView.setImageResource(status == STATUS_PAUSED ? R.drawable.book_video_controler_play
				: R.drawable.book_video_controler_pause);
	}
}
