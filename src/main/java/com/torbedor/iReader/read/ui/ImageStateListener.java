/*
 * Relays the PinchImageView's state callbacks to its BookImagePopup. Showing starts the full-size
 * load with the core captured in show. Dismissal notifies the outer listener and then frees the
 * bitmaps. The share callbacks toggle the share bar.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.ui.extension.view.PinchImageView;

class ImageStateListener implements PinchImageView.onImageViewStateChangeListener {
    final BookImagePopup owner;
    final core nativeCore;

    ImageStateListener(BookImagePopup owner, core nativeCore) {
        this.owner = owner;
        this.nativeCore = nativeCore;
    }

	@Override
	public void onImageViewShow() {

		owner.loadFullImage(nativeCore, owner.resPath);

	}

	@Override
	public void onImageViewDismiss() {

		if (owner.stateListener != null)
    	{
			owner.stateListener.onImageViewDismiss();
    	}
		owner.recycle();
		// Cleared after recycle, so isShowing on the popup reports false from here on.
		owner.imageView = null;
		owner.noAnimation = false;
	}

	@Override
	public void onShareShow() {
		owner.shareLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void onShareHide() {
		owner.shareLayout.setVisibility(View.INVISIBLE);
	}

}
