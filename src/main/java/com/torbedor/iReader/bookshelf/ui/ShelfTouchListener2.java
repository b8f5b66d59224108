/*
 * Forwards drag moves and releases from the grid shelf callback to ViewGridBookShelf.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.MotionEvent;

/**
 * Forwards drag moves (1) and releases (2) to the shelf while the drag view is shown.
 */
class ShelfTouchListener2 implements ShelfCallbacks.DragToGridShelfListener {

    final ViewGridBookShelf shelf;

    ShelfTouchListener2(ViewGridBookShelf viewGridBookShelf) {
        shelf = viewGridBookShelf;
    }

    @Override
    public void onDragToGridShelf(int action, MotionEvent e, float tap,
            long uptime) {
        // Both actions are ignored once the drag view is null or hidden. For action 1, the tap and
        // uptime values are passed on unchanged together with the event.
        switch (action) {
            case 1:
                if (shelf.dragView != null && shelf.dragView.isShown()) {
                    shelf.onDragMoveWithVelocity(e, tap, uptime);
                }
                break;
            case 2:
                if (shelf.dragView != null && shelf.dragView.isShown()) {
                    shelf.onDragRelease(e);
                }
                break;
        }
    }
}
