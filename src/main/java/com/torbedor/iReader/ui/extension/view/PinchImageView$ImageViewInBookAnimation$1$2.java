/*
 * Runnable posted after a type 1 animation ends; it tells the image view's state listener that the
 * image is shown.
 */
package com.torbedor.iReader.ui.extension.view;

class PinchImageView$ImageViewInBookAnimation$1$2
    implements Runnable
{
	final PinchImageView$ImageViewInBookAnimation$1 listener;

	PinchImageView$ImageViewInBookAnimation$1$2(PinchImageView$ImageViewInBookAnimation$1 listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.animation.imageView.stateListener.onImageViewShow();
	}

}
