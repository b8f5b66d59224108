/*
 * Runnable posted after the first type 2 fit animation ends; it tells the image view's state
 * listener that the image is shown.
 */
package com.torbedor.iReader.ui.extension.view;

class PinchImageView$ImageViewInBookAnimation$1$3
    implements Runnable
{
	final PinchImageView$ImageViewInBookAnimation$1 listener;

	PinchImageView$ImageViewInBookAnimation$1$3(PinchImageView$ImageViewInBookAnimation$1 listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.animation.imageView.stateListener.onImageViewShow();
	}

}
