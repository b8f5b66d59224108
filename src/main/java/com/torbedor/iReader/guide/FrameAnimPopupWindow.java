/*
 * Guide popup that, after each of its show calls, starts the frame animation held as the
 * background of an ImageView inside its content view. The view is found by the id given to
 * setImageId, and the animation plays only when the drawn flag inherited from GuidePopupWindow is
 * set.
 */
package com.torbedor.iReader.guide;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

public class FrameAnimPopupWindow extends GuidePopupWindow
{
	private View contentView;
	private int imageId;

	public FrameAnimPopupWindow(View contentView)
	{
		super(contentView);
		this.contentView = contentView;
	}
	
	public FrameAnimPopupWindow(View contentView, int width, int height)
	{
		super(contentView, width, height);
		this.contentView = contentView;
	}
	
	public FrameAnimPopupWindow(View contentView, int width, int height,
			boolean focusable)
	{
		super(contentView, width, height, focusable);
		this.contentView = contentView;
	}
	
	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		try {
			super.showAtLocation(parent, gravity, x, y);
			playFrameAnimation();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
		playFrameAnimation();
	}
	
	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
		playFrameAnimation();
	}
	
	/**
	 * Needs setImageId called first and an ImageView with that id whose background is an
	 * AnimationDrawable, or the lookup or cast fails; the start is posted rather than run inline.
	 */
	private void playFrameAnimation()
	{
		if (drawn)
		{
			ImageView imageView = ((ImageView)contentView.findViewById(imageId));
			AnimationDrawable popupAnimation = (AnimationDrawable)imageView.getBackground();
			imageView.post(new AnimationStartRunnable(this, popupAnimation));			
		}
	}
	
	@Override
	public void setTouchInterceptor(View.OnTouchListener l) {
		super.setTouchInterceptor(l);
	}
	
	@Override
	public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
		}
		
	}
	
	public void setImageId(int imageId)
	{
		this.imageId = imageId;
	}
}
