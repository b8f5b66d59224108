/*
 * On a click, opens the comment window through bookDetailListener. The null test runs first, so
 * the login check on the host activity happens only when a listener is set.
 */
package store.ui;

import android.view.View;

import app.bookstore.util.LoginChecker;

class RetryClickListener implements View.OnClickListener {
    final BookDetailAdapter owner;

    RetryClickListener(BookDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(owner.bookDetailListener != null && LoginChecker.checkLoginOrRedirect(owner.host.getActivity())) {
            owner.bookDetailListener.showCommentWindow();
        }
    }
}
