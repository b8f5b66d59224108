/*
 * Routes drag events on the shelf: state 1 passes the motion event to onDragRelease, state 2
 * finishes the drag animation, and other states are ignored.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.MotionEvent;

class ShelfTouchListener implements DragListeners.DragOnBookShelfListener
{
	private ViewGridBookShelf shelf;
	ShelfTouchListener(ViewGridBookShelf shelf)
	{
		this.shelf = shelf;
	}

	@Override
	public void onDragEvent(int state, MotionEvent ev)
	{
		switch (state)
		{
			case 1:
				shelf.onDragRelease(ev);
				break;

			case 2:
				shelf.finishDragAnimation();
				break;

			default:
				break;
		}
	}
}
