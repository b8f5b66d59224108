/*
 * Reserves a one-dp strip under every list item and paints it dark grey in onDraw, with the offset
 * and the drawn rectangle sharing dividerHeight. onDraw runs before the children are drawn and
 * paints into the gaps that getItemOffsets leaves.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class StoryItemSpaceDecor extends RecyclerView.ItemDecoration {
    /**
     * Static, so it is computed once, when the class loads, through the application context.
     */
    public static final int dividerHeight = Util.dipToPixel(APP.getAppContext(),1f); // 分隔线的高度

    public Paint dividerPaint;         // 画笔

    public StoryItemSpaceDecor() {
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // 在每个子 View 下方绘制分隔线
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // 计算分隔线的位置
            float left = 0;
            float top = child.getBottom();
            // The strip runs from x 0 to the parent's measured width, so it ignores parent padding
            // and child margins.
            float right = parent.getMeasuredWidth();
            float bottom = child.getBottom() + dividerHeight;
            canvas.drawRect(left, top, right, bottom, dividerPaint); // 绘制分隔线
        }
    }
}
