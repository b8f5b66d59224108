/*
 * Pair of points treated as a segment, giving its Euclidean length through Math.hypot and a
 * direction test that depends on layout orientation.
 */
package com.torbedor.iReader.JNI.highlight;

import android.graphics.PointF;

/**
 * 类似 PointF
 * 包含两个点
 * */
public class TwoPointF {
	public PointF mPoint1;
	public PointF mPoint2;
	
	public TwoPointF() {
		mPoint1 = new PointF();
		mPoint2 = new PointF();
	}
	
	public static float getDistanceOf(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}
	
	/**
	 * 获取线段长度
	 */
	public float getDistance() {
		return (float) Math.hypot(mPoint2.x - mPoint1.x, mPoint2.y - mPoint1.y);
	}
	
	/**
	 * 判断线段方向
	 */
	public boolean isForward(boolean isVertical) {
		boolean bRtn = false;
		// Vertical layout counts forward when the second point lies left of the first; otherwise
		// when it lies above, e.g. y 100 then 80 gives true. Equal coordinates give false.
		if (isVertical) {
			bRtn = mPoint2.x < mPoint1.x;
		} else {
			bRtn = mPoint2.y < mPoint1.y;
		}
		return bRtn;
	}
	
	public void printInfo() {
	}

}
