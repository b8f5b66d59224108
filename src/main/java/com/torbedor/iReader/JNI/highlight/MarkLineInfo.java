/*
 * Data holder for one mark line: the split count, its index, four marker and line rectangles, an
 * overall bounds rectangle and a vertical-layout flag.
 */
package com.torbedor.iReader.JNI.highlight;

import android.graphics.RectF;

public class MarkLineInfo {
	public int pageCount;		// 页面拆分总数
	public int lineNumber;		// 当前是第几个
	public RectF topMarkRect;	// 左上角线图标
	public RectF bottomMarkRect;// 左下角线图标
	public RectF topLineRect;	// 顶线
	public RectF bottomLineRect;// 底线
	public RectF maxBounds;
	public boolean isVerticalLayout;
	
}
