/*
 * Adds swipe-back behaviour to an activity. makeWindowTransparent clears the window and decor
 * backgrounds and creates a GuestureLayout wired to a SwipeBackListener. attachSwipeLayout then
 * attaches that layout, and a finished swipe makes the activity translucent through reflection.
 * makeWindowTransparent must run before attachSwipeLayout and getSwipeLayout, since swipeLayout
 * stays null until then.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;

import com.torbedor.iReader.app.IreaderApplication;

import java.lang.reflect.Method;

public class SwipeBackHelper {
	/**
	 * 滑动Activity的页面所要切入的Activity
	 */
	private Activity activity;
	/**
	 * Null until makeWindowTransparent runs; it is built with the application context rather than
	 * with the activity.
	 */
	private GuestureLayout swipeLayout;

	public SwipeBackHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 滑动时，窗口透明 设置 {@link window#setBackgroundDrawable(android.graphics.drawable.Drawable)
	 * }能够让window背景透明 {@link window#getDecorView()}.
	 * setBackgroundDrawable(null)能够让window背景穿透
	 */
	public void makeWindowTransparent() {
		activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		activity.getWindow().getDecorView().setBackgroundDrawable(null);
		// 增加滑动
		swipeLayout = new GuestureLayout(IreaderApplication.getInstance().getAppContext());
		swipeLayout.setSwipeListener(new SwipeBackListener(this));
	}

	/**
	 * 增加滑动效果，在这个方法调用之前，activity不能通过代码找到想要的View
	 */
	public void attachSwipeLayout() {
		// Throws NullPointerException if makeWindowTransparent has not run first.
		swipeLayout.attachToActivity(activity);
	}

	/**
	 * Returns null both before the layout exists and when no view with the id is inside it.
	 */
	public View findViewInLayout(int id) {
		if (swipeLayout != null)
			return swipeLayout.findViewById(id);
		return null;
	}

	public GuestureLayout getSwipeLayout() {
		return swipeLayout;
	}

	/**
	 * 通过反射调用隐藏的 Activity.convertFromTranslucent()，让窗口恢复不透明
	 */
	public void restoreOpaque() {
		// Any failure while looking up or invoking the hidden method is caught and swallowed, with
		// nothing logged.
		try {
			Method getActivityOptions = Activity.class.getDeclaredMethod("convertFromTranslucent");
			getActivityOptions.setAccessible(true);
			getActivityOptions.invoke(activity);
		} catch (Throwable t) {

		}
	}

	// 通过反射调用隐藏的 Activity.convertToTranslucent()，TranslucentConversionListener 是 Activity 中隐藏的内部类
	public void makeTranslucent() {
		try {
			Class<?>[] classes = Activity.class.getDeclaredClasses();
			Class<?> translucentConversionListenerClazz = null;
			// If several declared inner classes have a simple name containing
			// TranslucentConversionListener, the last one in the array is kept.
			for (Class clazz : classes) {

				if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
					translucentConversionListenerClazz = clazz;
				}
			}
			// From API 21 the two-argument form is called with the activity's own options from
			// getActivityOptions, and older levels use the one-argument form. Both pass null as
			// the listener.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
				getActivityOptions.setAccessible(true);
				Object options = getActivityOptions.invoke(activity);
				Class<?> activityOptionsClazz = Class.forName("android.app.ActivityOptions");
				Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
						new Class[] { translucentConversionListenerClazz, activityOptionsClazz });
				method.setAccessible(true);
				method.invoke(activity, new Object[] { null, options });
			} else {
				Method method = Activity.class.getDeclaredMethod("convertToTranslucent",
						new Class[] { translucentConversionListenerClazz });
				method.setAccessible(true);
				method.invoke(activity, new Object[] { null });
			}
		} catch (Throwable t) {

		}
	}
}
