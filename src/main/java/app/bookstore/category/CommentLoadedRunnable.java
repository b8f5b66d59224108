/*
 * Inserts a newly received comment right after the adapter's header and hides the error container
 * and image, so an empty message gives way to the new comment. showComment posts it.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.nativeBookStore.model.CommentBean;

class CommentLoadedRunnable implements Runnable{
    final BookDetailCommentFragment fragment;
    final CommentBean comment;

    CommentLoadedRunnable(BookDetailCommentFragment fragment, CommentBean comment){
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) return;
        fragment.errorContainer.setVisibility(View.GONE);
        fragment.errorImageView.setVisibility(View.GONE);
        fragment.adapter.insertCommentAfterHeader(comment);
    }
}
