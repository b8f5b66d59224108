/*
 * Turns a click on a reading-mode page into a gallery-mode view of that page, over the same source
 * rectangle and chapter, with the open animation.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

class GalleryThumbClickListener implements View.OnClickListener {
    final GalleryController gallery;
    final int pageIndex;

    GalleryThumbClickListener(GalleryController gallery, int pageIndex) {
        this.gallery = gallery;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onClick(View view) {
        // close must come first, because open returns early while a gallery of the same chapter is
        // still open.
        gallery.close();
        gallery.open(gallery.sourceRect, GalleryController.MODE_GALLERY, pageIndex, gallery.chapterIndex, true);
    }
}
