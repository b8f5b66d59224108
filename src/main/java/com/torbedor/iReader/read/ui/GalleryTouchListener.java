/*
 * Watches touches on reading-mode pages and switches to gallery mode at the selected page when a
 * second finger goes down. It returns false in every case, so the pager still receives the events
 * for swiping.
 */
package com.torbedor.iReader.read.ui;

import android.view.MotionEvent;
import android.view.View;

class GalleryTouchListener implements View.OnTouchListener {
    final GalleryController.GalleryPagerAdapter adapter;

    GalleryTouchListener(GalleryController.GalleryPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // 双指按下时切换到大图浏览模式
        int action = event.getAction();
        int pointerCount = event.getPointerCount();
        // ACTION_MASK strips the pointer index bits, so any extra finger landing matches
        // ACTION_POINTER_DOWN.
        if (pointerCount > 1 && (action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
            // Only exactly two pointers trigger the switch; a third finger does not reopen the
            // gallery.
            if (pointerCount == 2) {
                adapter.controller.close();
                adapter.controller.open(adapter.controller.sourceRect, GalleryController.MODE_GALLERY,
                        adapter.controller.currentPage, adapter.controller.chapterIndex, true);
            }
        }
        return false;
    }
}
