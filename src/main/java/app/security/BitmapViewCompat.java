/*
 * Offers static wrappers that call Bitmap#reconfigure, Bitmap#getAllocationByteCount and
 * View#setBackground by reflection, so a missing method yields a fallback value instead of an
 * error. Each private holder class looks its methods up once and keeps them in static fields for
 * later calls. Every public call goes through that holder's init, which must succeed before
 * anything is invoked. Lookup or call failures become false or -1 for the caller.
 */
package app.security;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.lang.reflect.Method;

public class BitmapViewCompat {

	/**
	 * 通过反射调用 Bitmap#reconfigure 复用 Bitmap，失败时返回 false
	 */
	public static boolean reconfigureBitmap(Bitmap bitmap, int w, int h, Bitmap.Config config) {
		return ReflectBitmap.reconfigure(bitmap, w, h, config);
	}

	/**
	 * 通过反射调用 Bitmap#getAllocationByteCount，失败时返回 -1
	 * 
	 * @param bp
	 *            传入待缓存的 Bitmap
	 */
	public static int getAllocationByteCount(Bitmap bp) {
		return ReflectBitmap.getAllocationByteCount(bp);
	}

	/**
	 * 通过反射调用 View#setBackground 设置背景，失败时返回 false
	 */
	public static boolean setBackground(View view, Drawable drawable) {
		return ReflectView.setBackground(view, drawable);
	}

	/**
	 * 通过反射调用的 Bitmap 方法
	 */
	private static class ReflectBitmap {

		private static Method reconfigureMethod;
		private static Method allocationMethod;

		/**
		 * Both methods are looked up together, so a non-null reconfigureMethod shows that
		 * allocationMethod is set as well. A failed lookup leaves the fields null, and the next
		 * call tries the lookup again.
		 */
		static boolean init() {
			if (reconfigureMethod != null) {
				return true;
			}
			try {
				Class<?> clazz = Class.forName("android.graphics.Bitmap");
				reconfigureMethod = clazz.getMethod("reconfigure", int.class, int.class, Bitmap.Config.class);
				allocationMethod = clazz.getMethod("getAllocationByteCount");
				return true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			return false;
		}

		static boolean reconfigure(Bitmap bitmap, int width, int height,
				Bitmap.Config config) {
			if (!init()) {
				return false;
			}
			try {
				// Any exception from invoke, such as one thrown by reconfigure itself, is caught
				// and reported as false.
				reconfigureMethod.invoke(bitmap, width, height, config);
				return true;
			} catch (Exception e) {
				return false;
			}
		}

		static int getAllocationByteCount(Bitmap bitmap) {
			if (!init()) {
				return -1;
			}
			try {
				Object o = allocationMethod.invoke(bitmap);
				// The reflective result is the boxed int return value, which is unboxed here.
				return (Integer) o;
			} catch (Exception e) {
				return -1;
			}
		}
	}

	/**
	 * 通过反射调用的 View#setBackground
	 */
	private static class ReflectView {

		private static Method setBackgroundMethod;

		/**
		 * Caches the setBackground lookup in the same way as ReflectBitmap.init, and tries again
		 * on every call until it succeeds.
		 */
		static boolean init() {
			if (setBackgroundMethod != null) {
				return true;
			}

			try {
				Class<?> clazz = Class.forName("android.view.View");
				setBackgroundMethod = clazz.getMethod("setBackground", Drawable.class);
				return true;
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			return false;
		}

		static boolean setBackground(View view, Drawable drawable) {
			if (!init()) {
				return false;
			}

			try {
				setBackgroundMethod.invoke(view, drawable);
				return true;
			} catch (Exception e) {
				return false;
			}
		}
	}

}
