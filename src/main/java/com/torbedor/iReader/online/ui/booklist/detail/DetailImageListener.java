/*
 * Paints a downloaded cover into a detail row's CoverDrawable once the image loader responds.
 * Failures are ignored and leave the existing image in place.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.Bitmap;

import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

class DetailImageListener implements ImageListener {
	final BookListDetailAdapter adapter;
	final BookListDetailAdapter.ViewHolder holder;
	final CoverDrawable drawable;

	DetailImageListener(BookListDetailAdapter detailAdapter, BookListDetailAdapter.ViewHolder viewHolder, CoverDrawable coverDrawable) {
		adapter = detailAdapter;
		holder = viewHolder;
		drawable = coverDrawable;
	}

	@Override
	public void onErrorResponse(ErrorVolley arg0) {
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		Bitmap bitmap = response.bitmap;
		// The holder may have been rebound to another item while the image loaded. Only a bitmap
		// whose cache key still equals holder.coverPath, and that is not recycled, is shown.
		if (!util.BitmapUtil.isBitmapRecycled(bitmap) && response.cacheKey.equals(holder.coverPath)) {
			drawable.setBitmapAnimated(bitmap, holder.coverView);
			drawable.invalidateSelf();
		}
	}
}
