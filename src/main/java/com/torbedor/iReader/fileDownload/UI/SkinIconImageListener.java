/*
 * Sets a loaded skin icon on its row without any rescaling. Load errors are ignored and leave the
 * icon as it was.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import util.BitmapUtil;

class SkinIconImageListener implements ImageListener {
    final ActivitySkin.SkinItemHolder holder;

    SkinIconImageListener(ActivitySkin.SkinItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }

    @Override
    public void onResponse(ImageContainer rsp, boolean immediate) {
        // The expected cache path is derived from the holder's current task file name. An image
        // for a row that has since been rebound to another skin is dropped, as is a recycled
        // bitmap.
        String cachePath = FileDownloadConfig.getMd5CachePath(holder.task.fileName);
        if (!BitmapUtil.isBitmapRecycled(rsp.bitmap) && rsp.cachePath.equals(cachePath)) {
            holder.icon.setImageBitmap(rsp.bitmap);
            holder.icon.postInvalidate();
        }

    }
}
