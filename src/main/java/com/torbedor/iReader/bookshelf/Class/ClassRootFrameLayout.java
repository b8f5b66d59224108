/*
 * Hosts the category panel as a centered overlay and closes it when the user taps outside it.
 * showClassLayout inflates a ClassLayout, sizes it from the display and the panel's ratio
 * constants, stores its bounds in classRect, and installs a gesture detector that tests taps
 * against those bounds. dismiss hides the keyboard and leaves the closing to the ClassCallback, so
 * the callback must be set through setListener_ClassCallBack after showClassLayout has created the
 * panel.
 */
package com.torbedor.iReader.bookshelf.Class;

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
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.read.R;

import java.util.Set;

/**
 * 书架分类面板的根布局
 */
public class ClassRootFrameLayout extends FrameLayout {

	public GestureDetector gestureDetector;
	public Rect classRect;
	public ClassLayout classLayout;


	public ClassRootFrameLayout(Context context) {
		super(context);
	}

	public ClassRootFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClassRootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public ClassLayout getLayout() {
		return classLayout;
	}

	public void setListener_ClassCallBack(ClassCallback classCallBack) {

		// Before showClassLayout there is no panel, so the callback is dropped.
		if (classLayout != null) {
			classLayout.setListener_ClassCallBack(classCallBack);
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		// Children still get the event through super, but returning true makes the parent treat
		// every touch as consumed.
		super.dispatchTouchEvent(ev);
		return true;
	}

	/**
	 * topMargin places the panel vertically; selectedBookNames is handed to the panel so category
	 * taps can carry them.
	 */
	public void showClassLayout(int topMargin, Set<String> selectedBookNames) {

		LayoutInflater inflater = (LayoutInflater) APP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		classLayout = (ClassLayout) inflater.inflate(R.layout.bookshelf_class2, null);
		classLayout.initView();
		float occupyWidth = DeviceInfor.DisplayWidth() * ClassLayout.WIDTH_RATIO;
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int) occupyWidth, (int)(DeviceInfor.DisplayHeight() * ClassLayout.HEIGHT_RATIO));
		// The side margin is half the leftover width: on a 1080 px display the panel is 702 px
		// wide and the margin is (1080 - 702) >> 1 = 189.
		int margin = (int) (DeviceInfor.DisplayWidth() - occupyWidth) >> 1;
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		lp.setMargins(margin, topMargin, margin, 0);
		addView(classLayout, lp);

		// Scales only vertically, from 20% to full height over 300 ms; with the default pivot the
		// panel grows down from its top edge.
		ScaleAnimation as = new ScaleAnimation(1.0f, 1.0f, 0.2f, 1f);
		as.setDuration(300);
		classLayout.setAnimation(as);

		// Panel bounds in this layout's coordinates, the same space as the touch events the
		// gesture detector receives.
		classRect = new Rect(lp.leftMargin, lp.topMargin, lp.leftMargin + lp.width, lp.topMargin + lp.height);
		classLayout.setData(selectedBookNames);

		gestureDetector = new GestureDetector(new ClassGestureListener());
		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
	}

	// ---------------- CLASS ---------------

	public class ClassGestureListener extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onSingleTapUp(MotionEvent ev) {
			// Taps inside the panel fall through to the default handling.
			if (!classRect.contains((int) ev.getX(), (int) ev.getY())) {
				// 点击分类面板外部时关闭
				dismiss(false);
				return true;
			}
			return super.onSingleTapUp(ev);
		}
	}

	public void dismiss(boolean showToast) {
		// Passing true returns without closing. With false, the keyboard is hidden and onDismiss
		// is called, but only when a callback has been set.
		if (showToast) {
			return;
		}

		if (classLayout == null)
			return;

		ClassCallback classCallBack = classLayout.getClassCallBack();
		if (classCallBack != null) {
			InputMethodManager imm = (InputMethodManager) classLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(classLayout.getWindowToken(), 0);
			classCallBack.onDismiss();
		}
	}

	public void hideKeyboard() {
		if (classLayout == null) {
			return;
		} 

		InputMethodManager imm = (InputMethodManager) classLayout.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(classLayout.getWindowToken(), 0);
	}

}
