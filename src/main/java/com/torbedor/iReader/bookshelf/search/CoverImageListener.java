/*
 * Image-load callback that puts a loaded cover bitmap into the CoverDrawable it was built with.
 * Load errors are ignored, so the drawable keeps the bitmap it already shows.
 */
package com.torbedor.iReader.bookshelf.search;

import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverImageListener implements ImageListener
{
	final SearchBookAdapter adapter;
	final CoverDrawable drawable;

	CoverImageListener(SearchBookAdapter adapter, CoverDrawable drawable)
	{
		this.adapter = adapter;
		this.drawable = drawable;
	}
	
	@Override
	public void onResponse(ImageContainer response, boolean isImmediate)
	{
		// A recycled bitmap cannot be drawn on Android, so such a response is dropped.
		if (BitmapUtil.isBitmapRecycled(response.bitmap))
			return;
		drawable.setBitmap(response.bitmap);
	}
	
	@Override
	public void onErrorResponse(ErrorVolley error)
	{}
}
