/*
 * Image-loader callback for a download row. A fetched bitmap is shown in the row's icon only if it
 * is not recycled and its cache key equals the MD5 cache path built from the holder's current task
 * file name.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import util.BitmapUtil;

/**
 * On icon fetch finish callback.
 */
class DownloadIconListener implements ImageListener {
    final ActivityDownload.DownloadItemHolder holder;

    DownloadIconListener(ActivityDownload.DownloadItemHolder host) {
        holder = host;
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {

        String localPath = FileDownloadConfig.getMd5CachePath(holder.task.fileName);
        // The key is recomputed from the task the holder shows now, so a response for a task the
        // reused holder no longer shows is dropped.
        if (!BitmapUtil.isBitmapRecycled(response.bitmap) && response.cacheKey.equals(localPath)) {
            holder.icon.setImageBitmap(response.bitmap);
            holder.icon.postInvalidate();
        }

    }

    /**
     * Errors are ignored, so the icon keeps whatever image it already showed.
     */
    @Override
    public void onErrorResponse(ErrorVolley error) {
    }
}
