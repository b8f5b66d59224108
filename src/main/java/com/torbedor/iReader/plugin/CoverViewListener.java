/*
 * Applies a loaded cover bitmap to a CoverDrawable with animation on the given view. The check
 * reads the drawable's coverPath when the response arrives, so if the drawable has since been
 * pointed at another book, the older load is dropped.
 */
package com.torbedor.iReader.plugin;

import android.view.View;

import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverViewListener implements ImageListener {

	final PluginPlatform platform;

	final CoverDrawable coverDrawable;
	final View view;
	
	CoverViewListener(PluginPlatform platform,final  CoverDrawable coverDrawable ,View view) {
		this.platform = platform;
		this.coverDrawable = coverDrawable;
		this.view = view;
	}

	@Override
	public void onErrorResponse(ErrorVolley arg0) {

	}

	@Override
	public void onResponse(ImageContainer container, boolean arg1) {
		if( BitmapUtil.isBitmapRecycled(container.bitmap) == false && container.filePath.equals(coverDrawable.coverPath) )
		{
			coverDrawable.setBitmapAnimated(container.bitmap, view);
			coverDrawable.invalidateSelf();
		}
	}
}
