/*
 * Runs when an UploadIconImageView animation ends and clears that animation. Then, by the owner's
 * mode, it reports a finished scroll (3) or a scale change (1). For mode 2, and only on the first
 * fit, it freezes the scale, records the displayed size and reports a scale change.
 */
package com.torbedor.iReader.uploadicon;

import android.view.animation.Animation;

class AnimationEndListener implements Animation.AnimationListener {

	final UploadIconImageView.ImageAnimation owner;

	AnimationEndListener(UploadIconImageView.ImageAnimation owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.imageView.clearAnimation();
		if (owner.mode == 3) {
			if (owner.imageView.stateListener != null) {
				owner.imageView.stateListener.onScrollStopped();
			}
		} else if (owner.mode == 1) {
			if (owner.imageView.stateListener != null) {
				owner.imageView.needsScaleUpdate = true;
				owner.imageView.stateListener.onScaleChanged();
			}
		} else if (owner.mode == 2) {
			if (owner.imageView.isFirstFix) {
				owner.imageView.keepScale = true;
				int mOriginWidth = owner.imageView.getImageWidth();
				int mOriginHeight = owner.imageView.getImageHeight();
				// 按当前缩放比例记录图片显示尺寸
				owner.imageView.viewWidth = (int) (mOriginWidth * owner.imageView.scale);
				owner.imageView.viewHeight = (int) (mOriginHeight * owner.imageView.scale);
				owner.imageView.setIsFirstFix(false);
				if (owner.imageView.stateListener != null) {
					owner.imageView.needsScaleUpdate = true;
					owner.imageView.stateListener.onScaleChanged();
				}
			}
		}
	}
}
