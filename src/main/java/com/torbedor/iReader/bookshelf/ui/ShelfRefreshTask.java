/*
 * Dismisses the shelf's popup; ShelfActionListener posts it after the animation with code 15 ends.
 */
package com.torbedor.iReader.bookshelf.ui;

class ShelfRefreshTask implements Runnable
{	
	private ShelfActionListener parent;

	ShelfRefreshTask(ShelfActionListener parent)
	{
		this.parent = parent;
	}


	@Override
	public void run()
	{
		parent.shelf.dismissPopup();
	}	
}
