/*
 * Separates feedback record rows with thin lines. Every row reserves a 0.5dp gap beneath it, and
 * onDraw paints a line through the middle of that gap for each visible child except the last one
 * on screen. The line runs from x = 0 to the child's right edge, in the list background colour.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 反馈记录界面的Item分隔线
 */
public class FeedbackRecordItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 0.5dp is converted to whole pixels once, when the class loads, using the application
     * context.
     */
    public static final int   DIVIDER_HEIGHT = Util.dipToPixel(APP.getAppContext(), 0.5f);
    public               Paint dividerPaint   = new Paint();

    public FeedbackRecordItemDecoration() {
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(
                APP.getAppContext().getResources().getColor(R.color.color_list_bg));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);

            final int left = 0;
            final int right = child.getRight();
            // Centres the line in the gap: with a 1px gap and a child bottom of 120, the line sits
            // at y = 120.5. Dividing by 2.f keeps the half pixel that integer division would drop.
            final float top = child.getBottom() + DIVIDER_HEIGHT / 2.f;
            final float bottom = top;

            c.drawLine(left, top, right, bottom, dividerPaint);
        }
    }
}
