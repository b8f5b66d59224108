/*
 * Runs the second step of showing BookListCreatePopup, posted 100 ms after the create panel
 * starts: it slides the seek panel in and makes it visible.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class ShowListAnimRunnable implements Runnable {

    final BookListCreatePopup owner;

    ShowListAnimRunnable(BookListCreatePopup owner){
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.seekLayout != null) {
            owner.seekLayout.startAnimation(owner.showSeekAnim);
            owner.seekLayout.setVisibility(View.VISIBLE);
        }
    }
}
