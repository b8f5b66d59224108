/*
 * When the start view reports state 1, clears the start-view listener on the cell at the drag
 * position. It then posts a RefreshShelfTask on the application handler to dismiss the popup.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.IreaderApplication;

class StartViewVisibilityListener implements DragListeners.StartViewVisibleListener {
	final ViewGridBookShelf shelf;

	StartViewVisibilityListener(ViewGridBookShelf shelf) {
		this.shelf = shelf;
	}

	@Override
	public void onVisibleChanged(int state) {
		switch (state) {
			case 1:
				BookImageView draggedView = (BookImageView) shelf.getChildAt(shelf.dragPosition
						- shelf.getFirstVisiblePosition());
				// Null when the drag position has no visible child; the task is posted either way.
				if (draggedView != null)
					draggedView.setmIStartViewVisibleListener(null);
				IreaderApplication.getInstance().getHandler().post(new RefreshShelfTask(this));
				break;

			default:
				break;
		}
	}

}
