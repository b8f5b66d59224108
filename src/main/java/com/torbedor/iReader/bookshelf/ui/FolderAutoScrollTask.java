/*
 * While a dragged item is shown near an edge of the folder grid, scrolls the grid one spacing step
 * per tick and reposts folder.autoScrollRunnable every 10 ms. Each tick rechecks all of the
 * conditions, so the loop stops by itself once the touch leaves the edge zone, the grid reaches
 * its end, or the drag view goes away, and then it clears folder.dragging.
 */
package com.torbedor.iReader.bookshelf.ui;

/**
 * Periodic auto-scroll during folder drag when near edges.
 * Scrolls down by ITEM_HORIZONTAL_SPACING or up (negative) per tick.
 */
class FolderAutoScrollTask implements Runnable {

    final ViewGridFolder folder;

    FolderAutoScrollTask(ViewGridFolder viewGridFolder) {
        folder = viewGridFolder;
    }

    @Override
    public void run() {
        // Downward scrolling continues while the last item is off screen or its bottom (its top
        // plus fullHeight) still reaches past the grid height.
        if (folder.dragView != null && folder.dragView.isShown()
                && folder.touchDownY > folder.lastPosition
                && (folder.getLastVisiblePosition() != folder.getCount() - 1
                || folder.getChildAt(folder.getLastVisiblePosition()
                - folder.getFirstVisiblePosition()).getTop()
                + BookImageFolderView.fullHeight > folder.getHeight())) {
            folder.dragging = true;
            int scrollDelta = AbsViewGridBookShelf.horizontalSpacing;
            folder.smoothScrollBy(scrollDelta, 10);
            folder.postDelayed(folder.autoScrollRunnable, 10L);
        } else if (folder.dragView != null && folder.dragView.isShown()
                && folder.touchDownY < folder.dropPosition
                && (folder.getFirstVisiblePosition() != 0
                || folder.getChildAt(0).getTop() < 0)) {
            folder.dragging = true;
            int scrollDelta = -AbsViewGridBookShelf.horizontalSpacing;
            // Clamps the final upward step so it never overshoots the top. For example, with a
            // spacing of 30 and the first child's top at -12, the grid scrolls by -12 instead of
            // -30.
            int actualScroll = folder.getFirstVisiblePosition() == 0
                    && folder.getChildAt(0).getTop() < 0
                    && folder.getChildAt(0).getTop() > scrollDelta
                    ? folder.getChildAt(0).getTop()
                    : scrollDelta;
            folder.smoothScrollBy(actualScroll, 10);
            folder.postDelayed(folder.autoScrollRunnable, 10L);
        } else {
            folder.dragging = false;
        }
    }
}
