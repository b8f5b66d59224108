/*
 * Hides the fragment's dragView and detaches it from its parent through
 * BookSHUtil.removeFromParent; FlagAnimationListener posts this when an animation ends.
 */
package app.bookshelf;

import android.view.View;

import com.torbedor.iReader.bookshelf.ui.BookSHUtil;

class HideViewRunnable implements Runnable {
	HideViewRunnable(FlagAnimationListener listener) {
		this.listener = listener;
	}
 final FlagAnimationListener listener;
	@Override
	public void run() {
		listener.owner.dragView.setVisibility(View.INVISIBLE);
		BookSHUtil.removeFromParent(listener.owner.dragView);
	}
};
