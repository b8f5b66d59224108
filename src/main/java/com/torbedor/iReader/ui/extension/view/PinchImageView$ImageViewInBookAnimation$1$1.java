/*
 * Runnable posted after a type 3 animation ends; it reports the dismissal to the image view's
 * state listener through the owning animation listener.
 */
package com.torbedor.iReader.ui.extension.view;

class PinchImageView$ImageViewInBookAnimation$1$1
    implements Runnable
{
	final PinchImageView$ImageViewInBookAnimation$1 listener;

	PinchImageView$ImageViewInBookAnimation$1$1(PinchImageView$ImageViewInBookAnimation$1 listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		listener.animation.imageView.stateListener.onImageViewDismiss();
	}

}
