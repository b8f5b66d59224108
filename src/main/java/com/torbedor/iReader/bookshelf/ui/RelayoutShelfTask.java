/*
 * Runnable whose only work is dismissing the shelf's popup when it is run.
 */
package com.torbedor.iReader.bookshelf.ui;

class RelayoutShelfTask implements Runnable
{
    final ViewGridBookShelf shelf;

    RelayoutShelfTask(ViewGridBookShelf shelf)
    {
        this.shelf = shelf;
    }

    @Override
    public void run()
    {
        shelf.dismissPopup();
        
    }
}
