/*
 * Shows a popup class list panel on demand and dismisses it when the user taps outside it. show()
 * inflates the panel from read_class2, fills it with the given ClassItem list, places it in the
 * right 45% of the display at vertical offset y, animates it open and records its rectangle in
 * bounds. A GestureDetector built in show() then receives every touch on this layout, and a single
 * tap outside bounds calls handleDismiss(false), which forwards to the panel's class callback.
 * classLayout, bounds and gestureDetector stay null until show() runs, so setListener_ItemCallBack
 * does nothing before then.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import java.util.ArrayList;

import popup.ImageActionListener;

import category.ClassItem;

public class ReadClassRootFrameLayout extends FrameLayout {
	public ReadClassLayout classLayout;
	public Rect bounds;
	public GestureDetector gestureDetector;

	public ReadClassRootFrameLayout(Context context) {
		super(context);
	}

	public ReadClassRootFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ReadClassRootFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Children still receive the event, but returning true claims every gesture for this
		// layout, so later MOVE and UP events keep arriving even when no child handled DOWN.
		super.dispatchTouchEvent(ev);
		return true;
	}

	public ReadClassLayout getLayout() {
		return classLayout;
	}

	public void setListener_ItemCallBack(ImageActionListener listener) {
		if (classLayout != null) classLayout.setListener_ItemCallBack(listener);
	}

	public void show(int y, ArrayList<ClassItem> list) {
		LayoutInflater li = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		classLayout = (ReadClassLayout) li.inflate(R.layout.read_class2, null);
		classLayout.setClassItem(list);
		classLayout.populateItems();
		float proto = 0.45F;
		float maxWidth = DeviceInfor.DisplayWidth() * proto;
		LayoutParams layoutParams = new LayoutParams((int) maxWidth, LayoutParams.WRAP_CONTENT);
		layoutParams.gravity = Gravity.RIGHT;
		// This value is used as the left margin: with a 1080 px wide display, maxWidth is 486 and
		// the margin is 594, so the panel sits against the right edge.
		int rightMargin = (int) (DeviceInfor.DisplayWidth() - maxWidth);
		layoutParams.setMargins(rightMargin, y, 0, 0);
		addView(classLayout, layoutParams);
		// Scales only vertically, from 20% to full height over 300 ms, so the panel appears to
		// unfold.
		ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.0f, 0.2F, 1.0f);
		scaleAnimation.setDuration(300);
		classLayout.setAnimation(scaleAnimation);
		// Hit area for taps, in this layout's coordinates, built from the margins and the fixed
		// width; the tap listener treats points inside it as touches on the panel.
		bounds = new Rect(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.leftMargin + layoutParams.width, layoutParams.topMargin + layoutParams.height);
		gestureDetector = new GestureDetector(new TapListener());
		setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return getGestureDetector(ReadClassRootFrameLayout.this).onTouchEvent(event);
			}
		});
	}

	/**
	 * Only a non-back dismissal notifies the panel's class callback; back=true does nothing here.
	 */
	public void handleDismiss(boolean back) {
		if (!back) {
			if (classLayout == null) return;
			ImageActionListener listener = classLayout.getClassCallBack();
			if (listener != null) {
				listener.onAction();
			}
		}
	}

	public class TapListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Taps inside the panel fall through to the default result (false), which leaves them
			// to the panel's own views.
			if (getBounds(ReadClassRootFrameLayout.this).contains((int) e.getX(), (int) e.getY())) {
				return super.onSingleTapUp(e);
			}
			handleDismiss(false);
			return true;
		}
	}

	public static GestureDetector getGestureDetector(ReadClassRootFrameLayout r) {
		return r.gestureDetector;
	}

	public static Rect getBounds(ReadClassRootFrameLayout r) {
		return r.bounds;
	}

}
