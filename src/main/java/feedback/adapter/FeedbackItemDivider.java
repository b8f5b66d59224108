/*
 * Separates list rows with a thin line. Each child gets extra space of dividerHeight below it, and
 * a line is drawn in that space under every child except the last.
 */
package feedback.adapter;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackItemDivider extends RecyclerView.ItemDecoration{
    private Paint dividerPaint = new Paint();
    /**
     * 0.5dp converted to whole pixels. The same value is the reserved gap and, halved, the line's
     * offset below the child.
     */
    private static final int dividerHeight = Util.dipToPixel(APP.getAppContext(), 0.5f);
    public FeedbackItemDivider(){
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(APP.getAppContext().getResources().getColor(R.color.color_list_bg));
    }
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount - 1; i++) {
            View view = parent.getChildAt(i);
            // Top and bottom are equal, so the line is horizontal; if dividerHeight is 1 px, the
            // line sits 0.5 px below the child's bottom.
            final float top = view.getBottom() + dividerHeight / 2.0f;
            final float bottom = top + 0f;
            c.drawLine(0, top, view.getRight(), bottom, dividerPaint);
        }
    }
}
