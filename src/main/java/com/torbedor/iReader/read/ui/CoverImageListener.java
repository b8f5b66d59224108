/*
 * Paints a downloaded cover bitmap into a list row's cover drawable once the image loader
 * responds. Errors are ignored, so the cover keeps whatever getView set.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverImageListener implements ImageListener {
    final MagazineIssuePanel.IssueAdapter issueAdapter;
    final MagazineIssuePanel.IssueViewHolder holder;

    CoverImageListener(MagazineIssuePanel.IssueAdapter issueAdapter, MagazineIssuePanel.IssueViewHolder viewHolder) {
        this.issueAdapter = issueAdapter;
        this.holder = viewHolder;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {

    }

    @Override
    public void onResponse(ImageContainer response, boolean immediate) {
        if (BitmapUtil.isBitmapRecycled(response.bitmap)) {
            return;
        }
        // ListView rows are recycled, so this holder may now show another issue. The cache key is
        // compared with the holder's current coverUrl so that a late response does not paint the
        // wrong cover.
        String requesetUrl = response.cacheKey;
        if (requesetUrl.equals(holder.coverUrl)) {
            holder.coverDrawable.setCoverBitmap(response.bitmap);
            // postInvalidate schedules a redraw and may be called from outside the UI thread.
            holder.coverView.postInvalidate();
        }
    }
}
