/*
 * Runs the second step of dismissing BookListCreatePopup. When both panels exist, it slides the
 * create panel out with hideCreateAnim and attaches an AnimEndListener that removes the overlay
 * once the slide ends.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.view.View;

class HideListAnimRunnable implements Runnable {

    final BookListCreatePopup owner;

    HideListAnimRunnable(BookListCreatePopup owner){
        this.owner = owner;
    }

    @Override
    public void run() {

        if (owner.seekLayout != null) {
            if (owner.createLayout != null) {
                owner.createLayout.startAnimation(owner.hideCreateAnim);
                owner.hideCreateAnim.setAnimationListener(new AnimEndListener(this));
                owner.createLayout.setVisibility(View.VISIBLE);
            }
        }
    }

}
