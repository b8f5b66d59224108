/*
 * At animation start refreshes the select-all button. At the end it finds the ViewGridFolder whose
 * view id equals the pager's current item index, then wires the fragment's notify, dismiss,
 * long-click and book-click listeners into it.
 */
package app.bookshelf;

import android.view.animation.Animation;

import com.torbedor.iReader.bookshelf.ui.ViewGridFolder;

class FolderAnimationListener implements Animation.AnimationListener {
	FolderAnimationListener(BookShelfFragment owner) {
		this.owner = owner;
	}
 final BookShelfFragment owner;
	@Override
	public void onAnimationStart(Animation animation) {
		owner.updateSelectAllButton();
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ViewGridFolder folder = (ViewGridFolder) owner.folderPager.findViewById(owner.folderPager.getCurrentItem());
		// findViewById returns null when no child has that id, and then nothing is wired.
		if (folder != null) {
			folder.setiNotifyListener(owner.notifyListener);
			folder.setIDismissFolderLitener(owner.dismissFolderListener);
			folder.setmILongClickListener(owner.longClickListener);
			folder.setOnBookItemClickListener(owner.bookItemClickListener);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
};
