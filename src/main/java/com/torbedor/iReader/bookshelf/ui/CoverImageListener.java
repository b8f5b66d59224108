/*
 * Handles a cover image load result for one slot of a BookImageView. A recycled or missing bitmap
 * only sends the default cover resource to PaletteColorExtractor, and only when the book's color
 * is not positive. Otherwise the bitmap is applied only if the response URL still equals that
 * slot's current coverPath, so a response for a slot now showing another book is dropped.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.graphics.BitmapFactory;

import dialog.BookHolder;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;
import util.BitmapUtil;
import app.eldazo.PaletteColorExtractor;

class CoverImageListener implements ImageListener {
	final BookImageView view;
	final BookHolder itemInfo;
	final int position;

	CoverImageListener(BookImageView view, BookHolder bookHolder, int position) {
		this.view = view;
		this.itemInfo = bookHolder;
		this.position = position;
	}

	@Override
	public void onResponse(ImageContainer response, boolean immediate) {

		if(BitmapUtil.isBitmapRecycled(response.bitmap)) {
			if(this.itemInfo.color <= 0) {
				PaletteColorExtractor.getInstance().addBookCover(
						BitmapFactory.decodeResource(view.getResources(), R.drawable.cover_default_new), this.itemInfo);
			}
			return;
		}
		BookHolder currentItem = null;
		// Position 10 reads child holder 0 but still passes 10 to setCoverBitmap.
		if(this.position == 10) {
			currentItem = view.getChildHolder(0);
		} else {
			currentItem = view.getChildHolder(this.position);
		}

		if(response != null && response.requestUrl != null && currentItem != null && response.requestUrl.equals(currentItem.coverPath)) {
			if(!BitmapUtil.isBitmapRecycled(response.bitmap)) {
				view.setCoverBitmap(this.position, response.bitmap, true);
				if(currentItem.color <= 0) {
					PaletteColorExtractor.getInstance().addBookCover(response.bitmap, currentItem);
				}
			}
		}
	}

	@Override
	public void onErrorResponse(ErrorVolley error) {
	}
}
