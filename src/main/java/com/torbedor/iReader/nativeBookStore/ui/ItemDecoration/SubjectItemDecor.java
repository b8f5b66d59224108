/*
 * Pads subject items by 10 dp on the left and right and 5 dp on the top, bottom or both, choosing
 * the vertical edges from an Integer stored under the position tag. Views without that tag keep
 * the zero offsets set by the superclass call.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SubjectItemDecor extends RecyclerView.ItemDecoration {

    public static final int SPACE_TOP_AND_BOTTOM = 1;
    public static final int SPACE_TOP = 2;
    public static final int SPACE_BOTTOM = 3;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Zeroes outRect first, so untagged views get no spacing.
        super.getItemOffsets(outRect, view, parent, state);
        if (view.getTag(R.id.store_home_page_position) != null) {
            // The tag must be an Integer; the cast unboxes it.
            int pos_type = (int) view.getTag(R.id.store_home_page_position);
            switch (pos_type) {
                case SPACE_TOP_AND_BOTTOM:
                    outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util
                            .dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
                    break;
                case SPACE_BOTTOM:
                    outRect.set(Util.dipToPixel(APP.getAppContext(), 10), 0, Util
                            .dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5));
                    break;
                case SPACE_TOP:
                // SPACE_TOP and any unlisted value share this branch, which gives 5 dp on top and
                // none at the bottom.
                default:
                    outRect.set(Util.dipToPixel(APP.getAppContext(), 10), Util.dipToPixel(APP.getAppContext(), 5), Util
                            .dipToPixel(APP.getAppContext(), 10), 0);
                    break;
            }
        }
    }
}
