/*
 * Drawing interface with page-level calls (begin, end, and a folder icon that returns its hit
 * rectangle) and canvas-level calls (clip, save and restore clip, translate, draw a track), each
 * group opened and closed by its own begin and end pair.
 */
package com.torbedor.iReader.JNI.tuya;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface JNITuyaPainter 
{
	public void beginPage(RectF pageInWindowRect);
	public void endPage();
	public RectF drawFolderIcon(float x, float y);//点击热点
	
	public void beginPaint(Canvas canvas);
	public void clipRect(float left, float top, float right, float bottom);
	public void saveClip();
	public void restoreClip();
	public void translate(float dx, float dy);
	public void drawTrack(JNITuyaSingleTrack tuyaTrack);//points坐标相对页面中心偏移量
	public void endPaint();
}
