/*
 * Relays a gallery-mode pinch view's state changes to the controller, keyed by the page position
 * the view was created for. A dismiss closes the whole gallery. Share-show and share-hide toggle
 * the bottom bar only when that position is the selected page, so events from neighbouring
 * offscreen pages leave the bar alone.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.PinchImageView;

class GalleryImageStateListener implements PinchImageView.onImageViewStateChangeListener {
    final GalleryController.GalleryPagerAdapter adapter;
    final int position;

    GalleryImageStateListener(GalleryController.GalleryPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onImageViewShow() {
    }

    @Override
    public void onImageViewDismiss() {
        adapter.controller.close();
    }

    @Override
    public void onShareShow() {
        // Visibility is checked first so the bar is changed only when it differs from the
        // requested state.
        if (adapter.controller.bottomBar != null
                && adapter.controller.bottomBar.getVisibility() != View.VISIBLE
                && position == adapter.controller.currentPage) {
            adapter.controller.bottomBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShareHide() {
        if (adapter.controller.bottomBar != null
                && adapter.controller.bottomBar.getVisibility() != View.GONE
                && position == adapter.controller.currentPage) {
            adapter.controller.bottomBar.setVisibility(View.GONE);
        }
    }
}
