/*
 * Reloads the comment list when the error text is tapped, and does nothing once onDestroy has
 * cleared the presenter.
 */
package app.bookstore.category;

import android.view.View;

class RetryClickListener4 implements View.OnClickListener{
    final BookDetailCommentFragment fragment;

    RetryClickListener4(BookDetailCommentFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (null != fragment.presenter) {
            fragment.presenter.loadComments();
        }
    }
}
