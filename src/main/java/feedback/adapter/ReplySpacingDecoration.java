/*
 * Gives each tagged reply item 15 dp above it and gives the last item, tagged 2, another 15 dp
 * below; untagged views get no offset.
 */
package feedback.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

import app.resources.ResourceIds;

/**
 * 反馈列表消息的间距
 */
public class ReplySpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spacing = Util.dipToPixel(APP.getAppContext(), 15);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Integer position = (Integer) view.getTag(ResourceIds.viewIds.store_home_page_position);
        if (position == null) {
            return;
        }
        // With three items tagged 0, 1, 2 only the third gets bottom space, and a lone item tagged
        // 0 gets none.
        if (position.intValue() == 2) {
            outRect.set(0, spacing, 0, spacing);
        } else {
            outRect.set(0, spacing, 0, 0);
        }
    }
}
