/*
 * Plain value holder for one stroke: type, color and width codes taken from the constants below,
 * plus a point array and a count. set overwrites all five fields in one call.
 */
package com.torbedor.iReader.JNI.tuya;

public class JNITuyaSingleTrack
{
	public static final int STROKE_TYPE_YUANZHUBI = 0;
	public static final int STROKE_TYPE_QIANBI = 1;
	public static final int STROKE_TYPE_GANGBI = 2;
	public static final int STROKE_TYPE_MAOBI = 3;
	public static final int STROKE_TYPE_BIAOCHI= 4;
	public static final int STROKE_TYPE_HUABI= 5;
	
	public static final int STROKE_COLOR_BLACK = 0;
	public static final int STROKE_COLOR_GRAY= 1;
	public static final int STROKE_COLOR_WHITE = 2;
	
    public static final int STROKE_WIDTH_JIXI = 0;
    public static final int STROKE_WIDTH_XI = 1;
    public static final int STROKE_WIDTH_ZHONG = 2;
    public static final int STROKE_WIDTH_CHU = 3;
    public static final int STROKE_WIDTH_JICHU = 4;
    
	public int strokeType;
	public int strokeColor;
	public int strokeWidth;
	public JNITuyaTrackPoint[] points;
	/**
	 * The count is kept apart from the array, so it may be smaller than points.length; set checks
	 * neither value.
	 */
	public int pointLength;
	public void set(int type, int color, int width, JNITuyaTrackPoint[] tuyaPoints, int pointCount)
	{
		strokeType = type;
		strokeColor = color;
		strokeWidth = width;
		// Stores the caller's array reference itself, so later changes the caller makes to that
		// array show up here.
		points = tuyaPoints;
		pointLength = pointCount;
	}
}
