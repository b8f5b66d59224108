/*
 * Dismisses the shelf's popup, which it reaches through PostDragPreDraw and its PostDragTask.
 */
package com.torbedor.iReader.bookshelf.ui;

class PostDragLayoutTask implements Runnable {
	private PostDragPreDraw parent;

	PostDragLayoutTask(PostDragPreDraw parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		parent.parent.shelf.dismissPopup();
	}
}
