/*
 * Receives the asynchronous cover download for a book row and paints it into the row's
 * CoverDrawable. Errors are ignored, so whatever the drawable already shows stays.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.Bitmap;

import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

class BookImageListener implements ImageListener {

	final ReplenishBookAdapter adapter;
	final ReplenishBookAdapter.BookViewHolder holder;
	final CoverDrawable drawable;
	
	BookImageListener(ReplenishBookAdapter bookAdapter, ReplenishBookAdapter.BookViewHolder viewHolder, CoverDrawable coverDrawable) {
		adapter = bookAdapter;
		holder = viewHolder;
		drawable = coverDrawable;
	}
	
	@Override
	public void onErrorResponse(ErrorVolley arg0) {
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		Bitmap bitmap = response.bitmap;
		// Rows are recycled, so a response is applied only if its cache key still equals the path
		// the holder currently expects. A late image for an earlier item is dropped, as is a
		// recycled bitmap.
		if (!util.BitmapUtil.isBitmapRecycled(bitmap) && response.cacheKey.equals(holder.imagePath)) {
			drawable.setBitmapAnimated(bitmap, holder.cover);
			drawable.invalidateSelf();
		}
	}

}
