/*
 * Requests the next reply page for one comment when its load-more row is tapped.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import android.view.View;

import com.torbedor.iReader.online.ui.booklist.detail.BooklistApi;

class LoadMoreClickListener implements View.OnClickListener{
    
    final CommentAdapter adapter;
    final int position;
    final CommentItem comment;
    
    LoadMoreClickListener(CommentAdapter adapter,final int position, final CommentItem comment){
        this.adapter = adapter;
        this.position = position;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        // Reads the row's last loaded page, e.g. 1, and asks for page 2. The page is stored only
        // after a successful fetch, so a second tap before then asks for the same page.
        int newPage = adapter.loadedPages.get(position)+1;
        BooklistApi api = new BooklistApi();
        api.fetchAllReplies(comment.commentId, newPage, new LoadMoreReplyListener(this,newPage));
    }

}
