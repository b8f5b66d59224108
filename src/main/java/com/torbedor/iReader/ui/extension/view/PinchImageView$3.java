package com.torbedor.iReader.ui.extension.view;

class PinchImageView$3 implements Runnable
{
	final PinchImageView view;

	PinchImageView$3(PinchImageView view)
	{
		this.view = view;
	}

	/**
	 * Animates the image from its current offset and scale back to its starting position and scale.
	 */
	@Override
	public void run()
	{
		view.tapCount = 0;
		view.inBookAnimation.resetDate();
		// Type 3 makes the end listener dismiss the viewer.
		view.inBookAnimation.setAnimationType(3);
		view.animStartX = view.offsetX;
		view.animEndX = view.startingX;
		view.animStartY = view.offsetY;
		view.animEndY = view.startingY;
		view.animStartScale = view.scale;
		view.animEndScale = view.initialScale;
		view.startAnimation(view.inBookAnimation);
	}

}
