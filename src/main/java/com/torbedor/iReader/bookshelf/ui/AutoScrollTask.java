/*
 * Scrolls the shelf one step while a book is dragged past an edge, then posts the shelf's
 * dragCheckRunnable 10 ms later. Each step also restores the hover scale and clears the hover.
 * When neither edge condition holds, the dragging flag is cleared instead.
 */
package com.torbedor.iReader.bookshelf.ui;

class AutoScrollTask implements Runnable
{
	private ViewGridBookShelf shelf;

	AutoScrollTask(ViewGridBookShelf shelf)
	{
		this.shelf = shelf;
	}

	@Override
	public void run()
	{
		// Scrolls down only when the touch is below lastPosition and more content lies below:
		// either the last item isn't visible, or its top plus the cover height still passes the
		// view's bottom.
		if (shelf.dragView != null && shelf.dragView.isShown() && shelf.touchDownY > shelf.lastPosition
				&& (shelf.getLastVisiblePosition() != shelf.getCount() - 1
						|| shelf.getChildAt(shelf.getLastVisiblePosition() - shelf.getFirstVisiblePosition()).getTop()
								+ BookImageView.CONTENT_HEIGHT > shelf.getHeight()))
		{
			// scroll down
			shelf.dragging = true;
			int offset = AbsViewGridBookShelf.horizontalSpacing;
			shelf.smoothScrollBy(offset, 10);
			shelf.postDelayed(shelf.dragCheckRunnable, 10);
			shelf.restoreHoverScale();
			shelf.clearHover();

		}
		else if (shelf.dragView != null && shelf.dragView.isShown() && shelf.touchDownY < shelf.dropPosition
				&& (shelf.getFirstVisiblePosition() != 0 || shelf.getChildAt(0).getTop() < shelf.getPaddingTop()
						+ AbsViewGridBookShelf.horizontalSpacing))
		{

			// scroll up
			shelf.dragging = true;
			int offest = -AbsViewGridBookShelf.horizontalSpacing;
			// Near the top, the upward step shrinks to the first row's remaining negative top, so
			// it doesn't overshoot; e.g. a top of -8 with spacing 20 scrolls by -8 instead of -20.
			if(shelf.getFirstVisiblePosition() == 0 && shelf.getChildAt(0).getTop() < 0 && shelf.getChildAt(0).getTop() > offest)
				offest = shelf.getChildAt(0).getTop(); 
			shelf.smoothScrollBy(offest, 10);
			shelf.postDelayed(shelf.dragCheckRunnable, 10);
			shelf.restoreHoverScale();
			shelf.clearHover();
		}
		else
		{
			// Neither edge applies, so the drag is not auto-scrolling.
			shelf.dragging = false;
		}
	}
}
