/*
 * Loader callback for one header cover image. It places the bitmap in its header slot, and the
 * first cover that blurs successfully also fills slot 4 as the blurred backdrop. Errors and
 * recycled bitmaps are ignored.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.widget.ImageBlur;

import util.BitmapUtil;

/**
 * 头部背景图片 listener
 */
class BlurBackgroundListener implements ImageListener {
    /**
     * Header slot index, from 0 to 3 as assigned by DetailDataBinder's setHeadBitmap calls.
     */
    final int position;
    final ActivityDetail detail;
    /**
     * Compared with the response's cache path, and also passed as the file path to blur.
     */
    final String url;

    BlurBackgroundListener(ActivityDetail detail, String url, int position) {
        this.detail = detail;
        this.url = url;
        this.position = position;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }

    @Override
    public void onResponse(final ImageContainer response, boolean isImmediate) {
        if (BitmapUtil.isBitmapRecycled(response.bitmap)) {
            return;
        }
        if (response.cachePath.equals(url)) {
            detail.headView.setImage(position, new BitmapDrawable(response.bitmap));
            detail.headView.invalidate();
            // loading2 is shared across every listener of this activity. After one blur succeeds
            // it stays true, so later covers do not replace slot 4.
            if (!detail.loading2) {
                Bitmap map;
                try {
                    // A null result leaves loading2 false, so the next cover that arrives tries
                    // again.
                    map = ImageBlur.doBlurJniBitMapPath(APP.getAppContext(), url, 13);
                    if (map != null) {
                        detail.headView.setImage(4, new BitmapDrawable(map));
                        detail.loading2 = true;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
