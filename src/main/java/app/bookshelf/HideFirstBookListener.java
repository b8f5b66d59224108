/*
 * One-shot pre-draw hook: on the first draw it unregisters itself, clears the grid's
 * firstDrawPending flag and reports event 2 to bookShelfListener. On a first load it also hides
 * the grid's first child unless that child is a folder.
 */
package app.bookshelf;

import android.view.View;
import android.view.ViewTreeObserver;

import com.torbedor.iReader.bookshelf.ui.BookImageView;

class HideFirstBookListener implements ViewTreeObserver.OnPreDrawListener{
	final BookShelfFragment owner;
	final ViewTreeObserver observer;
	final boolean firstLoad;

	HideFirstBookListener(BookShelfFragment owner, ViewTreeObserver observer, boolean firstLoad) {
		this.owner = owner;
		this.observer = observer;
		this.firstLoad = firstLoad;
	}

	@Override
	public boolean onPreDraw() {
		observer.removeOnPreDrawListener(this);
		owner.bookShelfGrid.firstDrawPending = false;
		if(owner.bookShelfListener!=null){
			owner.bookShelfListener.onEvent(2);
		}
		// Cast or missing-child failures are caught and printed so drawing goes on; returning true
		// lets this frame draw.
		try {
			if (firstLoad && owner.bookShelfGrid.getCount() != 0) {
				BookImageView view = (BookImageView) owner.bookShelfGrid.getChildAt(0);
				if (!view.isFolder)
					view.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
