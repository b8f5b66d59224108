/*
 * Dismisses the shelf's popup; StartViewVisibilityListener posts it once the start view reports
 * state 1.
 */
package com.torbedor.iReader.bookshelf.ui;

class RefreshShelfTask implements Runnable
{
    final StartViewVisibilityListener parent;
   
    RefreshShelfTask(StartViewVisibilityListener parent)
    {
        this.parent = parent;
    }


    @Override
    public void run()
    {
        parent.shelf.dismissPopup();
    }
}
