/*
 * Animation listener that, when the view's animation ends, clears it and then acts on the
 * animation type. It sets pending-fit flags on the view and notifies the state listener through
 * posted runnables. Posting queues those callbacks on the view's message queue, so they run after
 * onAnimationEnd returns.
 */
package com.torbedor.iReader.ui.extension.view;

import android.view.animation.Animation;

class PinchImageView$ImageViewInBookAnimation$1
    implements Animation.AnimationListener
{

	final PinchImageView.ImageViewInBookAnimation animation;

	PinchImageView$ImageViewInBookAnimation$1(PinchImageView.ImageViewInBookAnimation animation)
	{
		this.animation = animation;
	}

	@Override
	public void onAnimationEnd(Animation anim)
	{
		// Clear the finished animation before the type-specific follow-up below.
		animation.imageView.clearAnimation();
		// type 3 dismisses the viewer, type 1 shows it, type 2 finishes the first fit and then shows it
		if (animation.animationType == 3)
		{
			if (animation.imageView.stateListener != null)
				animation.imageView.post(new PinchImageView$ImageViewInBookAnimation$1$1(this));
		} else
		if (animation.animationType == 1)
		{
			if (animation.imageView.stateListener != null)
			{
				// This flag is set only when a listener exists, together with the posted show
				// callback.
				animation.imageView.fitToRectPending = true;
				animation.imageView.post(new PinchImageView$ImageViewInBookAnimation$1$2(this));
			}
		} else
		if (animation.animationType == 2 && animation.imageView.firstFix)
		{
			animation.imageView.fitPending = true;
			int imageWidth = animation.imageView.getImageWidth();
			int imageHeight = animation.imageView.getImageHeight();
			// Pivot becomes the scaled image size; scale 1.5 on a 200x100 image gives pivot 300,
			// 150. The int cast drops any fraction.
			animation.imageView.pivotX = (int) (animation.imageView.scale * imageWidth);
			animation.imageView.pivotY = (int) (animation.imageView.scale * imageHeight);
			animation.imageView.setIsFirstFix(false);
			if (animation.imageView.stateListener != null)
			{
				animation.imageView.fitToRectPending = true;
				animation.imageView.post(new PinchImageView$ImageViewInBookAnimation$1$3(this));
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public void onAnimationStart(Animation animation)
	{
	}
}
