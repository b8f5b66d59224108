/*
 * Puts 24 dp of space to the right of each photo item except the one tagged 2, the last.
 */
package feedback.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import app.resources.ResourceIds;

/**
 * 意见反馈图片列表样式
 */
public class PhotoSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing = Util.dipToPixel(APP.getAppContext(), 24);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Requires the position tag set by FeedbackPhotoAdapter.bindPhoto, because the value is
        // unboxed without a null check.
        Integer position = (Integer) view.getTag(ResourceIds.viewIds.store_home_page_position);
        if (position.intValue() != 2) {
            outRect.set(0, 0, spacing, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
