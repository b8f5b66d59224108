/*
 * Adds 65 dp above adapter position 0 on top of the parent's position-based offsets, unless that
 * view carries a store_item_head_offset tag. The parent runs first, so its left, right and bottom
 * values are kept.
 */
package store.decor;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class StoreHeaderDecoration extends StorePositionDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == 0 && view.getTag(R.id.store_item_head_offset) == null) {
            outRect.set(outRect.left, outRect.top + Util.dipToPixel(APP.getAppContext(), 65), outRect.right, outRect.bottom);
        }
    }
}
