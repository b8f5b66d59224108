/*
 * Keeps the controller and the reading engine in step as the pager moves. On a page selection it
 * logs a mode-specific event, stores the page, updates the one-based indicator and bottom bar,
 * then passes the chapter's gallery index to the engine and asks it to refresh the page. When a
 * scroll settles it lowers the offscreen page limit to 1.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

class GalleryPageListener implements GalleryViewPager.OnPageChangeListener {
    final GalleryController gallery;

    GalleryPageListener(GalleryController gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 滚动停止
        if (state == 0) {
            gallery.viewPager.setOffscreenPageLimit(1);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int position) {
        if (gallery.displayMode == GalleryController.MODE_READING) {
            BEvent.event("readingSlide");
        } else {
            BEvent.event("gallerySlide");
        }

        // currentPage must be set before refreshBottomBar, which reads titles at currentPage.
        gallery.currentPage = position;
        gallery.container.setPageIndicator(position + 1, gallery.pageCount);
        gallery.refreshBottomBar(position);
        gallery.engine.setGalleryIndex(gallery.chapterIndex, gallery.currentPage);
        gallery.engine.onRefreshPage(false);
    }
}
