/*
 * Declares the calls the layout engine makes into the UI layer while a page is rendered. Most
 * drawing calls receive the target Canvas: some draw highlights before or after rendering, some
 * draw selection ends, and some draw image effects. Other calls return the rectangle they drew,
 * hand back a Picture, pass touch and page-turn points, and show, hide or refresh the highlight
 * view.
 */
package com.torbedor.iReader.JNI.highlight;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;

/**
 * 此接口作为 排版引擎与上层UI的交互方法提供
 * 
 */
public interface ICoreDrawCallback {

	/**
	 * Called with the same Canvas and MarkRenderDrawParam shape as drawAfterRend, so both draw
	 * steps get the same mark data.
	 */
	void drawBeforeRend( Canvas canvas, MarkRenderDrawParam param);
	
	/**
	 * @return 绘制结果 ( 触发器 )
	 */
	RectF drawActionTrigger(Canvas canvas, MarkRenderDrawParam param);
	
	/**
	 * @return 绘制结果 ( 划线 ）
	 */
	RectF drawParagraphTrigger(Canvas canvas, MarkRenderDrawParam param);

	/**
	 * startRect and endRect are the two ends of the current selection on the page at
	 * page_position.
	 */
	void drawSelectRend( Canvas canvas, RectF startRect, RectF endRect,int page_position);
	
	/**
	 * 绘制页面前修正标记的段落属性
	 */
	void correctMarkParargaphAttrBeforeDrawPage(int type, long id,
			int parStartIndex, int parEndIndex, int state);

	void drawAfterRend( Canvas canvas, MarkRenderDrawParam param);
	
	public void drawDecorationAfterDrawPage(Canvas canvas);
	public Picture getPicture();
	//设置触摸点
	public void setPoints(PointF point,MarkLineInfo lineInfo,int pindex);
	//设置划线turnpage的点
	public void setHighlightTurnPagePoints(float currentX,float currentY,float downX,float downY);
	//隐藏划线响应view
	public void hideHighLightView();
	//显示划线响应view
	public void showHighLightView();
	// 刷新view
	public void requestRefreshView();
	public void  setDrawVisibility(boolean isVisibility);
	
	void drawActiveImageEffect(Canvas canvas, RectF lineRect);
	
	/**
	 * direction and page_position are passed through unchanged for the implementation to
	 * interpret.
	 */
	void drawGalleryImageEffect(Canvas canvas, RectF lineRect, int direction,
			int page_position);
}
