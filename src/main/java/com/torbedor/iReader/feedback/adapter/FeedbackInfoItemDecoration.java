/*
 * Adds vertical spacing between feedback rows, based on the position tag that FeedbackInfoAdapter
 * writes while binding. Every tagged row gets spacing above it, and the last row also gets spacing
 * below. Untagged views get no offset.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackInfoItemDecoration extends RecyclerView.ItemDecoration {

    // 设置间隔的高度
    public final int itemSpacing = Util.dipToPixel(APP.getAppContext(), 15);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Integer position = (Integer) view.getTag(R.id.store_home_page_position);
        if (position == null) {
            // 未设置位置标记的控件不处理间隔
            return;
        }
        switch (position) {
            case 0:
                outRect.set(0, itemSpacing, 0, 0);
                break;
            case 2:
                // The last row (tag 2) gets a 15 dp gap both above and below it.
                outRect.set(0, itemSpacing, 0, itemSpacing);
                break;
            default:
                outRect.set(0, itemSpacing, 0, 0);
                break;
        }
    }
}
