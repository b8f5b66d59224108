/*
 * Adds a 24dp right-hand gap after every photo row except the last one, using the position
 * category that FeedbackPhotoAdapter.onBindViewHolder stores in the row's tag.
 */
package com.torbedor.iReader.feedback.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 反馈图片列表Item之间的间隔
 */
public class FeedbackPhotoItemDecoration extends RecyclerView.ItemDecoration {
    public int spacing = Util.dipToPixel(APP.getAppContext(), 24);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Unboxes the tag directly, so it relies on the adapter having tagged the view before
        // layout asks for offsets.
        int position = (int) view.getTag(R.id.store_home_page_position);
        if (position != FeedbackPhotoAdapter.POSITION_LAST) {
            outRect.set(0, 0, spacing, 0);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
