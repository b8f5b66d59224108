/*
 * When the floating drag view detaches, resets its mode, clears the shelf's popup and drag view
 * references, then puts the grid listener into normal edit mode with the cell at the drag
 * position.
 */
package com.torbedor.iReader.bookshelf.ui;

class DragViewCallback implements BookDragView.ViewStateListener
{

    private ViewGridBookShelf shelf;

    DragViewCallback(ViewGridBookShelf shelf)
    {
        this.shelf = shelf;
    }

    @Override
    public void onDetached()
    {
        if (shelf.dragView != null)
            shelf.dragView.setmMode(0);
        shelf.popupWindow = null;
        shelf.dragView = null;

        if (shelf.gridListener != null)
        {
            // Null when the drag position has no visible child.
            BookImageView view = (BookImageView) shelf.getChildAt(shelf.dragPosition - shelf.getFirstVisiblePosition());
            shelf.gridListener.enterEditMode(BookShelfEdit.EditListener.EditMode.Edit_Normal, view, null);
        }
    }
}
