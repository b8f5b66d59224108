/*
 * Releases the drag view after an edit: it calls notifyRecycleFolder, clears isMoving and nulls
 * the shelf's reference. Nothing happens when there is no drag view.
 */
package com.torbedor.iReader.bookshelf.ui;

class ReleaseEditViewTask implements Runnable
{
    final PostEditPreDraw parent;

    ReleaseEditViewTask( PostEditPreDraw parent  )
    {     
        this.parent = parent;
    }

    @Override
    public void run()
    {
        if (parent.parent.shelf.dragView != null)
        {
            parent.parent.shelf.dragView.notifyRecycleFolder();
            parent.parent.shelf.dragView.isMoving = false;
            parent.parent.shelf.dragView = null;
        }
    }
}
