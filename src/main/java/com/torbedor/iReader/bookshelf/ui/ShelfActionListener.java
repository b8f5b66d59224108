/*
 * Updates the shelf as drag animations start and end. State 1 turns shelf animation off. State 2
 * turns it back on and acts on the finished animation's code: it adjusts the drag scale, ends the
 * drag, or returns the dragged book to the main shelf.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.DB.DBAdapter;

class ShelfActionListener implements DragListeners.DragAnimationListener {

	final ViewGridBookShelf shelf;

	ShelfActionListener(ViewGridBookShelf shelf) {
		this.shelf = shelf;
	}

	@Override
	public void onAnimationEvent(int state, int anim, int order) {
		switch (state) {
			case 1:
				shelf.animationEnabled = false;
				break;
			case 2:
				shelf.animationEnabled = true;
				switch (anim) {
					case 13:
						shelf.dragScale = 1.1f;
						break;

					case 14:
						shelf.dragScale = 1.0f;
						break;

					case 12:
						shelf.cancelDragCheck();
						// Codes 12 and 15 end the drag the same way and differ only in the
						// follow-up: 12 animates the start view, and 15 posts a popup dismissal.
						shelf.dragView.isMoving = false;
						if (shelf.bookShelfHelper != null)
							shelf.bookShelfHelper.onShelfChanged(-100);
						shelf.animateStartView();
						break;

					case 15:
						shelf.cancelDragCheck();
						shelf.dragView.isMoving = false;
						if (shelf.bookShelfHelper != null)
							shelf.bookShelfHelper.onShelfChanged(-100);
						shelf.post(new ShelfRefreshTask(this));
						break;

					case 31:
						// move the dragged book back onto the shelf
						shelf.dragView.isMoving = false;
						// The book's class is set to the fixed shelf class name, both on the
						// in-memory item and in the database, and the book is stored at the order
						// passed with the event.
						long bookId = shelf.dragItem.id;
						String bookClass = "书架";
						shelf.dragItem.bookClass = bookClass;
						DBAdapter.getInstance().updateBookClass(bookId, bookClass);
						DBAdapter.getInstance().updateShelfItemAll(bookId, bookClass, -1, order, 1);
						if (shelf.bookShelfHelper != null)
							shelf.bookShelfHelper.onShelfChanged(-100);
						shelf.saveFolderAndNotify();
						break;

					case 10:
						// Recovery is over, so the drag scale goes back to 1.1 and the long click
						// fires.
						shelf.dragView.isRecovering = false;
						shelf.dragScale = 1.1f;
						shelf.triggerLongClick();
						break;

					default:
						break;
				}
				break;
			default:
				break;
		}
	}

}
