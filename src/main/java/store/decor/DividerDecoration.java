/*
 * Draws a 1 dp #333333 line under each visible RecyclerView child. getItemOffsets reserves that
 * height below every item, and onDraw paints into the reserved strip, so the line falls in the gap
 * instead of over item content.
 */
package store.decor;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Computed once when the class loads, from the app context, so that context must already exist
     * at that point.
     */
    private static final int DIVIDER_HEIGHT = Util.dipToPixel(APP.getAppContext(), 1.0F);
    private Paint dividerPaint = new Paint();

    public DividerDecoration() {
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, DIVIDER_HEIGHT);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // The line spans the parent's full measured width, ignoring its padding, from the
            // child's bottom edge downward.
            c.drawRect(0, child.getBottom(),
                    parent.getMeasuredWidth(),
                    child.getBottom() + DIVIDER_HEIGHT,
                    dividerPaint);
        }
    }
}
