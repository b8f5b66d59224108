/*
 * Shows a full-size overlay on a parent FrameLayout whose drawing is done by native code. onDraw
 * wraps each Canvas in a new AndroidVDC and passes it along with the native pointer. Drawing is
 * skipped while the pointer is zero.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.torbedor.iReader.JNI.graphics.AndroidVDC;

public class HightLighterView extends BaseView {

	public HightLighterView(Context context,	FrameLayout parent) {
		super(context);
		
		this.mParent = parent;
		BaseView.closeHardwareAccelerated(this, BaseView.ViewType.HighLighter);
	}
	
	public FrameLayout mParent = null;

	
	
	public void showHightLighterView( )
	{
		android.widget.FrameLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		if(mParent!=null)
		{
			// addView throws IllegalStateException if this view already has a parent, so show must
			// not run twice without a hide in between.
			mParent.addView(this,param);
			invalidate();
		}		
	}
	
	/**
	 * Like show, this does nothing when mParent is null.
	 */
	public void hideHightLighterView( )
	{
		if(mParent!=null)
			mParent.removeView(this);
	}
	


	private native void nativeOnDraw(long handle, AndroidVDC vdc);

	@Override
	public void onDraw(Canvas canvas) {
		if(mHandler==0)
			return;
		
		AndroidVDC vdc = new AndroidVDC();
		vdc.setCanvas(canvas);
		nativeOnDraw(mHandler, vdc);
	}
}
