/*
 * A RecyclerView for horizontally scrolling photos that, on each touch-down, stops the feedback
 * page's root layout from intercepting the rest of the gesture. The parent therefore cannot steal
 * horizontal swipes for its own scrolling.
 */
package com.torbedor.iReader.feedback.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.read.R;

/**
 * 拦截 touch 水平滑动 recycle view
 */

public class HorPhotoRecyclerView extends RecyclerView {
	public HorPhotoRecyclerView(Context context) {
		super(context);
	}

	public HorPhotoRecyclerView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	public HorPhotoRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}


	public float touchStartX;
	public float touchStartY;
	public float touchLastX;
	public float touchLastY;

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			try {
				if (ev.getAction() == MotionEvent.ACTION_DOWN) {
					// Assumes the context is an Activity containing the feedback root layout. A
					// cast failure or missing view is caught and printed, and the event is still
					// dispatched normally below.
					ViewParent parent = ((Activity) this.getContext()).findViewById(R.id.feedback_main_root_layout);
					parent.requestDisallowInterceptTouchEvent(true);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return super.dispatchTouchEvent(ev);
	}
}
