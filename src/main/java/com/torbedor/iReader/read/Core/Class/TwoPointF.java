/*
 * Holds a pair of points and measures the straight-line distance between them, or tests the
 * direction from the first point to the second.
 */
package com.torbedor.iReader.read.Core.Class;

import android.graphics.PointF;

import com.torbedor.iReader.tools.LOG;

public class TwoPointF {
    public PointF mPoint1 = new PointF();
    public PointF mPoint2 = new PointF();

    public float getDistance() {
        return (float) Math.hypot((mPoint2.x - mPoint1.x), (mPoint2.y - mPoint1.y));
    }

    public static float getDistanceOf(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot((x2 - x1), (y2 - y1));
    }

    /**
     * True when the second point has the smaller x (horz) or the smaller y; equal coordinates give
     * false. For example, x1=100 and x2=40 with horz true returns true.
     */
    public boolean isForward(boolean horz) {
        return horz ? (mPoint2.x < mPoint1.x) : (mPoint2.y < mPoint1.y);
    }

    public void printInfo() {
        LOG.E("LOG", "Point1:[" + mPoint1.x + "," + mPoint1.y + "],Point2:[" + mPoint2.x + "," + mPoint2.y + "]");
    }
}
