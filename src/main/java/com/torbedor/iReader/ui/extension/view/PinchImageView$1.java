/*
 * Runnable that clears the owning view's longPressed flag when it runs.
 */
package com.torbedor.iReader.ui.extension.view;

class PinchImageView$1 implements Runnable
{
	final PinchImageView view;

	PinchImageView$1(PinchImageView view)
	{
		this.view = view;
	}

	@Override
	public void run()
	{
		view.longPressed = false;
	}
}
