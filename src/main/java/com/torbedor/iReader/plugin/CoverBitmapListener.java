/*
 * Applies an asynchronously loaded cover bitmap to a CoverDrawable without animation. It does so
 * only when isBitmapRecycled reports the bitmap usable and the response's requestUrl equals the
 * URL fixed at construction, so responses for other covers are ignored.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverBitmapListener implements ImageListener {
	final PluginPlatform platform;
	final String url;
	final  CoverDrawable coverDrawable;
	
	CoverBitmapListener(PluginPlatform platform,final String url,final  CoverDrawable coverDrawable) {
		this.platform = platform;
		this.url = url;
		this.coverDrawable = coverDrawable;
	}

	@Override
	public void onErrorResponse(ErrorVolley arg0) {

	}

	@Override
	public void onResponse(ImageContainer container, boolean arg1) {
		if( BitmapUtil.isBitmapRecycled(container.bitmap) == false && container.requestUrl.equals( url ) )
		{
			coverDrawable.setBitmapNoAnimation(container.bitmap);
			coverDrawable.invalidateSelf();
		}
	}

}
