/*
 * On each list scroll, it fades in the title bar background, darkens the title text and swaps the
 * back icon, based on how far the top row has scrolled past introHeight. It only acts while the
 * first row is at position 0.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.Color;
import android.view.View;

import com.torbedor.read.R;

/**
 * 标题栏灰色背景渐渐显示 listener
 */
class ScrollFadeListener implements ViewLoadMore.ScrollListener {
    final ActivityDetail detail;

    ScrollFadeListener(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onScrolled() {
        try {
            int firstVisibleItem = detail.listView.getFirstVisiblePosition();
            // With firstVisibleItem at 0, this is the first child, so its top gives the scroll
            // offset.
            View itemView = detail.listView.getChildAt(firstVisibleItem);
            if (itemView != null && firstVisibleItem == 0) {
                // For example, with introHeight 400 and top -200, alpha is 127 and greyAlpha is
                // 42, so the title text becomes rgb 213.
                int alpha = Math.abs(itemView.getTop()) * 255 / detail.introHeight;
                int greyAlpha = Math.abs(itemView.getTop()) * 85 / detail.introHeight;
                alpha = alpha > 255 ? 255 : alpha;
                // Once greyAlpha exceeds 85, the bar is dark enough that the other back icon is
                // used, and the grey is held at 85.
                if (greyAlpha > 85) {
                    detail.backView.setImageResource(R.drawable.online_selector_return_button);
                    greyAlpha = 85;
                } else {
                    detail.backView.setImageResource(R.drawable.booklist_detail_back);
                }
                // At zero offset, the drawable background is restored instead of a fully
                // transparent color.
                if (alpha == 0) {
                    detail.titleBar.setBackgroundResource(R.drawable.booklist_detail_title_bg);
                } else {
                    detail.titleBar.setBackgroundColor(Color.argb(alpha, 0x2b, 0x2c, 0x2f));// 默认颜色 2B2C2F
                }
                detail.ownerNameTv.setTextColor(Color.rgb(255 - greyAlpha, 255 - greyAlpha, 255 - greyAlpha));
            }
        } catch (Throwable e) {

        }
    }
}
