package com.torbedor.iReader.ui.extension.pop.item;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Image of a gallery cell that knows whether its cell is the selected one; CoverGalleryAdapter
 * marks it, and the subclasses draw their text in selectedColorId while selected.
 */
public abstract class CoverDrawable extends Drawable {
	protected boolean selected;
	protected int selectedColorId;

	public void onSelected() {
		selected = true;
		invalidateSelf();
	}

	public void onUnselected() {
		selected = false;
		invalidateSelf();
	}

	/**
	 * The subclasses paint with their own Paint objects, so alpha and color filters are not
	 * applied.
	 */
	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
