/*
 * Supplies item offsets for a "more" list from a position-type tag on each view. Adapter position
 * 0 and TYPE_ITEM views get the side and top margins and bottomOffset plus extraBottom below.
 * Position 0 also gets topOffset added on top. TYPE_NONE views get no offset. configure sets
 * topOffset and the divider paint.
 */
package store.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class MoreListDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_NONE = 1;
    public static final int TYPE_ITEM = 2;

    private Paint dividerPaint;

    private int topOffset = 0;
    private int leftMargin = Util.dipToPixel(APP.getAppContext(), 12.0F);
    private int topMargin = Util.dipToPixel(APP.getAppContext(), 8.0F);
    private int rightMargin = Util.dipToPixel(APP.getAppContext(), 12.0F);
    private int bottomOffset;

    private float extraBottom;

    public MoreListDecoration(Context context, int dividerHeight, int leftMargin, int rightMargin,
                              int bottomOffset, float extraBottom) {
        this.bottomOffset = bottomOffset;
    }

    /**
     * Until this is called, topOffset stays 0 and dividerPaint stays null.
     */
    public void configure(int topOffset, int color) {
        this.topOffset = topOffset;
        dividerPaint = new Paint();
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For a view being removed this can be -1, which goes down the tag branch.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0) {
            // The bottom sum is truncated to int: bottomOffset 4 with extraBottom 2.7 gives 6.
            outRect.set(leftMargin, topMargin + topOffset, rightMargin, (int) (bottomOffset + extraBottom));
        } else {
            // Every non-first view needs this tag; a missing tag fails on unboxing with
            // NullPointerException.
            switch ((int) view.getTag(R.id.more_list_position_type)) {
                case TYPE_NONE:
                    outRect.set(0, 0, 0, 0);
                    break;

                case TYPE_ITEM:
                    outRect.set(leftMargin, topMargin, rightMargin, (int) (bottomOffset + extraBottom));
                    break;

                default:
                    // Any other tag value leaves outRect as it was passed in.
                    break;
            }

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {}
}
