package com.torbedor.iReader.ui.extension.view;

class PinchImageView$2 implements Runnable
{
	final PinchImageView view;

	PinchImageView$2(PinchImageView view)
	{
		this.view = view;
	}

	/**
	 * Animates the image from its current offset and scale back to the centred fit scale.
	 */
	@Override
	public void run()
	{
		// Clears the tap count so a later tap starts a fresh sequence.
		view.tapCount = 0;
		view.inBookAnimation.resetDate();
		// Type 2 makes the end listener finish the first fit.
		view.inBookAnimation.setAnimationType(2);
		view.animStartX = view.offsetX;
		view.animEndX = view.centerX;
		view.animStartY = view.offsetY;
		view.animEndY = view.centerY;
		view.animStartScale = view.scale;
		view.animEndScale = view.fitScale;
		view.startAnimation(view.inBookAnimation);
	}

}
