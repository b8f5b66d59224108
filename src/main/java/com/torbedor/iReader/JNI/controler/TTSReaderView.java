/*
 * A full-size overlay like the highlighter view, drawn by native code through one AndroidVDC that
 * is reused for every frame. Removal is routed to the thread that called setHandle, so hide can be
 * called from any thread. show adds the view directly.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.FrameLayout;

import com.torbedor.iReader.JNI.graphics.AndroidVDC;

public class TTSReaderView extends  BaseView {

	
	public TTSReaderView(Context context,	FrameLayout parent) {
		super(context);
		mParent = parent;
		setWillNotDraw(false); 
	}
	
	public FrameLayout mParent = null;
	
	
	public void redraw()
	{
		// Unlike invalidate, postInvalidate may be called from a thread other than the UI thread.
		this.postInvalidate();
	}

	
	public void showHightLighterView( )
	{
		android.widget.FrameLayout.LayoutParams param = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		if(mParent!=null)
		{
			mParent.addView(this,param);
			invalidate();
		}		
	}
	
	public void hideHightLighterView()
	{
		Runnable r = new Runnable()
		{
			public void run() {
				if(mParent!=null)
					mParent.removeView(TTSReaderView.this);
			}
		};
		
		// setHandle must have run first, since mThreadHandler is created only there.
		if(Thread.currentThread() !=  mUiThread)
		{
			mThreadHandler.post(r);
		}
		else
		{
			r.run();
		}
	}
	
	
	private native void nativeOnDraw(long handle, AndroidVDC vdc);
	
	

	
	public AndroidVDC androidVDC = new AndroidVDC();
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mHandler==0)
			return;
		
		androidVDC.setCanvas(canvas);
		nativeOnDraw(mHandler, androidVDC);
		
	}
	
	
}
