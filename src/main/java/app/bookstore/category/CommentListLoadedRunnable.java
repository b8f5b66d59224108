/*
 * Applies a page of comment items to the fragment's adapter, chooses which empty-state message to
 * show, and may remove the loading footer.
 */
package app.bookstore.category;

import android.view.View;

import app.resources.ResourceIds;

import java.util.List;

class CommentListLoadedRunnable implements Runnable {
    final BookDetailCommentFragment fragment;
    final boolean isRefresh;
    final List comments;
    final boolean dismissLoading;

    CommentListLoadedRunnable(BookDetailCommentFragment fragment, boolean isRefresh, List types, boolean dismissLoading){
        this.fragment = fragment;
        this.isRefresh = isRefresh;
        this.comments = types;
        this.dismissLoading = dismissLoading;
    }

    @Override
    public void run() {
        if (fragment.isHostFinishing()) return;
        // With isRefresh false, sort type 3 (the author ordering) and no items, the editor-only
        // empty text is shown without the image. Every other case hides the error container.
        if (!isRefresh
                && fragment.presenter.getSortType() == 3
                && (comments == null || comments.size() == 0)) {
            fragment.errorContainer.setVisibility(View.VISIBLE);
            fragment.errorImageView.setVisibility(View.GONE);
            fragment.errorTextView.setText(ResourceIds.stringIds.comment_only_editor_no_content);
        } else {
            fragment.errorContainer.setVisibility(View.GONE);
        }
        // Loading status is set to 1 before the items are applied.
        fragment.adapter.setLoadingStatus(1);
        // A true isRefresh appends the items; false replaces the list through setItemsWithFooter.
        // A null or empty list changes nothing.
        if (comments != null && comments.size() > 0) {
            if (isRefresh) {
                fragment.adapter.appendItems(comments);
            } else {
                fragment.adapter.setItemsWithFooter(comments);
            }
        }
        // This check runs after the update, so with one item or none it overrides the editor-only
        // text set above with the generic empty text.
        if (fragment.adapter.getCount() <= 1) {
            fragment.errorContainer.setVisibility(View.VISIBLE);
            fragment.errorImageView.setVisibility(View.GONE);
            fragment.errorTextView.setText(ResourceIds.stringIds.book_comment_send_empty);
        }
        // The loading footer is removed unless dismissLoading is true.
        if (!dismissLoading) fragment.resetAdapter();
    }
}
