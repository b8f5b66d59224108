/*
 * Runs the final dismissal step for BookListCreatePopup, reached through AnimEndListener and
 * HideListAnimRunnable. It detaches the overlay from its parent and clears rootView, so the next
 * show() inflates the overlay again.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.ViewGroup;
import android.view.ViewParent;

class RemoveViewRunnable implements Runnable {

    final AnimEndListener owner;

    RemoveViewRunnable(AnimEndListener owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.owner.owner.rootView != null) {
            ViewParent parent = owner.owner.owner.rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(owner.owner.owner.rootView);
                owner.owner.owner.rootView = null;
            }
        }
    }
}
