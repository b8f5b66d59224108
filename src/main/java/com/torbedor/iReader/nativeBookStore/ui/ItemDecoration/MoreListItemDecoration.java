/*
 * Gives list items padding and treats adapter position 0 specially by adding headerOffset to its
 * top. Other items are padded according to an Integer type tag: one type gets no offsets and the
 * other gets the standard left, top, right and bottom spacing. Bottom spacing combines the
 * constructor's bottom value with extraSpace, truncated to an int.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class MoreListItemDecoration extends RecyclerView.ItemDecoration {

    public int headerOffset = 0;
    public int leftSpace = Util.dipToPixel(APP.getAppContext(), 12f);
    public int topSpace = Util.dipToPixel(APP.getAppContext(), 8f);
    public int rightSpace = Util.dipToPixel(APP.getAppContext(), 12f);
    public int bottomSpace;
    public float extraSpace;
    public Paint paint;

    public static final int POSITION_TYPE_NONE = 1;
    public static final int POSITION_TYPE_NORMAL = 2;

    public MoreListItemDecoration(Context context, int left, int top, int right, int bottom,
            float height) {
        bottomSpace = bottom;
    }

    /**
     * Sets the top offset that is added only to the item at adapter position 0.
     */
    public void setHeaderStyle(int offset, int color) {
        headerOffset = offset;
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state) {
        // 第一个 item 要加 header 的偏移
        int position = parent.getChildAdapterPosition(view);
        // A view being removed reports RecyclerView.NO_POSITION (-1), so it goes through the tag
        // branch rather than the header branch.
        if (position == 0) {
            outRect.set(leftSpace, topSpace + headerOffset, rightSpace,
                    (int) (bottomSpace + extraSpace));
        } else {
            Object tag = view.getTag(R.id.more_list_position_type);
            // Tags that are missing, not an Integer, or of another value leave outRect as
            // RecyclerView passed it in.
            if (tag instanceof Integer) {
                int pos_type = (Integer) tag;
                switch (pos_type) {
                    case POSITION_TYPE_NONE:
                        outRect.set(0, 0, 0, 0);
                        break;
                    case POSITION_TYPE_NORMAL:
                        outRect.set(leftSpace, topSpace, rightSpace, (int) (bottomSpace + extraSpace));
                        break;
                    default:
                        break;

                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
    }

}
