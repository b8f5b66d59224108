/*
 * Receives the image load result for one cover URL and puts the bitmap into the container's cover
 * view. Load errors are ignored, and the view keeps whatever it showed.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.graphics.Bitmap;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverImageListener extends Object implements ImageListener
{
	CoverImageListener(ViewReplenishContainer paramViewReplenishContainer, String paramString)
	{
		super();
		this.container = paramViewReplenishContainer;
		this.url = paramString;
	}

	/* 
	 * @see com.torbedor.iReader.cache.ImageListener#onErrorResponse(com.torbedor.iReader.cache.base.ErrorVolley)
	 */
	@Override
	public void onErrorResponse(ErrorVolley error)
	{
	}

	/* 
	 * @see com.torbedor.iReader.cache.ImageListener#onResponse(com.torbedor.iReader.cache.ImageContainer, boolean)
	 */
	@Override
	public void onResponse(ImageContainer response, boolean isImmediate)
	{
		// A response whose requestUrl differs from the URL this listener was made for is dropped,
		// so it cannot replace another cover. A recycled bitmap is never set, because drawing a
		// recycled bitmap fails.
		if(BitmapUtil.isBitmapRecycled(response.bitmap) != true && response.requestUrl.equals(this.url))
		{
			Bitmap coverBitmap = response.bitmap;
			container.coverIv.setImageBitmap(coverBitmap);
		}
	}
	
	final ViewReplenishContainer container;
	final String url;
}
