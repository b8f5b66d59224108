/*
 * On a click, asks the owning adapter's commentListener, if one is set, to open the comments.
 */
package store.ui;

import android.view.View;

class LoadMoreRetryListener implements View.OnClickListener {
    final BookDetailAdapter owner;

    LoadMoreRetryListener(BookDetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View itemView) {
        if(owner.commentListener != null) {
            owner.commentListener.openComments();
        }
    }
}
