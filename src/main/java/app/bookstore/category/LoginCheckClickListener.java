/*
 * Handles taps on the add-comment bar and opens the presenter's comment window only when
 * LoginChecker.checkLoginOrRedirect returns true for the fragment's activity.
 */
package app.bookstore.category;

import android.view.View;

import app.bookstore.util.LoginChecker;

class LoginCheckClickListener implements View.OnClickListener {
    final BookDetailCommentFragment fragment;

    LoginCheckClickListener(BookDetailCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (LoginChecker.checkLoginOrRedirect(fragment.getActivity())) {
            fragment.presenter.showCommentWindow();
        }
    }
}
