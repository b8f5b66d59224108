/*
 * Provides a FrameLayout base for views driven by a native object, whose pointer setHandle stores
 * in mHandler. setHandle also records the calling thread and creates a Handler on it, so
 * subclasses can send work back to that thread. onClose clears the pointer through the whole tree
 * of nested BaseView children. The class also has helpers to force software layers on older API
 * levels, set backgrounds and padding, and toggle visibility.
 */
package com.torbedor.iReader.JNI.controler;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class BaseView extends FrameLayout{
	public BaseView(Context context) {
		super(context);
		setWillNotDraw(false);
	}
	public enum ViewType
	{
		PageView(0),
		HighLighter(1);
		
		public int value;
		ViewType(int v)
		{
			value = v;
		}
	}
	
	/**
	 * Returns without changes on API 21 or later for PageView and on API 23 or later for
	 * HighLighter, so on API 22 a highlighter still gets a software layer. setLayerType is reached
	 * through reflection, and any exception is printed and swallowed.
	 */
	public static final void closeHardwareAccelerated(View view,ViewType tp) {
		try{
			 int api ;
			 if( tp == ViewType.PageView )
				 api = 21;
			 else
				 api = 23;
			 
			 if(Build.VERSION.SDK_INT >= api) {
				 return;
			 }
			 
			 Method m = View.class.getMethod("setLayerType",
					 new Class[]{int.class,Paint.class});
			 if(m != null) {
				 m.invoke(view,View.class.getField("LAYER_TYPE_SOFTWARE").getInt(null),null);
			 }
		}catch(Exception exp)
		{
			exp.printStackTrace();
		}
	}
	

	/**
	 * Zero means no native object, and the subclasses' onDraw methods skip drawing in that case.
	 */
	public long mHandler;//Jni对象指针
	
	public Thread mUiThread;
	public Handler mThreadHandler;
	
	public void onClose()
	{
		mHandler = 0;
		
		for(int i = 0; i < getChildCount(); i++)
		{
			View v = getChildAt(i);
			if( v instanceof BaseView)
			{
				((BaseView)v).onClose();
			}
		}
		
	}

	@SuppressWarnings("deprecation")
	public void setBackgroundBitmap(Bitmap bk)
	{
		if(bk == null)
		{
			this.setBackground(null);
		}
		else
		{
			if(bk == null)
				this.setBackground(null);
			else
				this.setBackground(new BitmapDrawable(bk));
		}
	}
	
	@SuppressWarnings("deprecation")
	public void setBackgroundColor(int color)
	{
		this.setBackground(new ColorDrawable(color));
	}
	
	/**
	 * Call this on a thread with a Looper, normally the UI thread, because new Handler() binds to
	 * the current thread's Looper.
	 */
	public void setHandle(long handle)
	{
		mHandler = handle;
		
		mThreadHandler = new Handler();
		mUiThread = Thread.currentThread();
	}
	
	public void setViewPadding(int left, int top, int right, int bottom)
	{
		int thisTop = this.getPaddingTop();
		int thisBottom = this.getPaddingBottom();
		
		int thisLeft = this.getPaddingLeft();
		int thisRight = this.getPaddingRight();
		
		// Skips both setPadding and the log line when all four values already match.
		if(thisTop !=top || thisBottom!=bottom||thisLeft!=left||thisRight!=right)
		{
			this.setPadding(left, top, right, bottom);
			System.out.println("ViewDebug:setViewPadding::"+left + " " + top + " "
					+right + " " + bottom + " ");
		}
	}
	
	/**
	 * false maps to INVISIBLE rather than GONE, so the view keeps its layout space.
	 */
	public final void setVisibility(boolean visible)
	{
		if (visible == true)
		{
			setVisibility(VISIBLE);
		}
		else
		{
			setVisibility(INVISIBLE);
		}
	}
	
}
