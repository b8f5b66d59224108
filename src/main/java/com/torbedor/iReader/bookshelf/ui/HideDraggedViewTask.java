/*
 * Hides the grid cell at the shelf's drag position while keeping its layout space. It does nothing
 * when that position has no visible child.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

class HideDraggedViewTask implements Runnable
{

    private DragEndListener listener;

    HideDraggedViewTask(DragEndListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run()
    {
        BookImageView draggedView = (BookImageView) listener.shelf.getChildAt(listener.shelf.dragPosition
                - listener.shelf.getFirstVisiblePosition());
        if (draggedView != null)
            draggedView.setVisibility(View.INVISIBLE);
    }

}
