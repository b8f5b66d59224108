/*
 * Receives a cover image loaded for one notebook row and puts it into that row's CoverDrawable,
 * invalidating the drawable so it redraws. A bitmap reported as recycled is ignored, load errors
 * do nothing, and the row keeps its current cover.
 */
package com.torbedor.iReader.cloud3.ui;

import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import util.BitmapUtil;

class CoverImageListener2 implements ImageListener {
	final CoverDrawable drawable;
	final CloudNoteBookAdapter  adapter;
	CoverImageListener2(CloudNoteBookAdapter  adapter ,CoverDrawable drawable) {
	
		this.adapter = adapter;
		this.drawable = drawable;
	}

	@Override
	public void onResponse(ImageContainer response, boolean isImmediate) {
		if (!BitmapUtil.isRecycled(response.bitmap)) {
			drawable.setCoverBitmap(response.bitmap);
			drawable.invalidateSelf();   
		}
		

	}

	@Override
	public void onErrorResponse(ErrorVolley error) {

	}
}
