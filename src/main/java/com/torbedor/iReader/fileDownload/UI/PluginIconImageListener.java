/*
 * Sets a loaded plugin icon on its row, scaled from the bitmap's height. Load errors are ignored,
 * which leaves the current icon in place.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;

import util.BitmapUtil;

class PluginIconImageListener implements ImageListener {
    final ActivityPluginMain.PluginViewHolder holder;

    PluginIconImageListener(ActivityPluginMain.PluginViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
    }

    @Override
    public void onResponse(ImageContainer rsp, boolean immediate) {
        // The cache path must match the one derived from the holder's current pluginId. An image
        // that arrives after the row has been bound to another plugin is therefore dropped, as is
        // a recycled bitmap.
        if (!BitmapUtil.isBitmapRecycled(rsp.bitmap) && rsp.cachePath.equals(FileDownloadConfig.getMd5CachePath(holder.item.pluginId))) {
            // The height is divided by 81 with integer division before any float math. A height of
            // 162 gives 2, times 2 is 4, and divided by 3 is about 1.33. With an activity density
            // of 2, the bitmap density becomes (int)(160 * 2 * 1.33) = 426. Any height under 81
            // gives a scale of 0.
            float bitmapScale = (rsp.bitmap.getHeight() / 81) * 2;
            bitmapScale /= 3;
            rsp.bitmap.setDensity((int) (160 * holder.activity.density * bitmapScale));
            holder.icon.setImageBitmap(rsp.bitmap);
            holder.icon.postInvalidate();
        }

    }
}
