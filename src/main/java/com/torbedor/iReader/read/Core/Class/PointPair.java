/*
 * Holds two mutable points, a start and an end, each created in the constructor, and compares them
 * along one axis.
 */
package com.torbedor.iReader.read.Core.Class;

import android.graphics.Point;

import com.torbedor.iReader.tools.LOG;

public class PointPair
{
	public PointPair()
	{
		startPoint = new Point();
		endPoint = new Point();
	}
	
	public Point startPoint;
	public Point endPoint;
	
	/**
	 * Vertical mode compares x and other modes compare y; true when the end coordinate is smaller,
	 * e.g. start y 100 and end y 40 give true.
	 */
	public boolean isForward(boolean isVertical)
	{
		if (isVertical)
		{
			return endPoint.x < startPoint.x;
		}
		else
		{
		    return endPoint.y < startPoint.y;
		}
	}	
	
	public boolean isValid()
	{
		return (startPoint != null) && (endPoint != null);
	}
	
	public void printInfo()
	{
		String desc = "Point1:[" + startPoint.x + "," + startPoint.y + "],Point2:[" + endPoint.x + "," + endPoint.y + "]";
		LOG.E("LOG", desc);
	}
}
