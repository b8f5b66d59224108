/*
 * Merges a fetched page of replies into the comment whose load-more row was tapped, then refreshes
 * the list. LoadMoreReplyListener posts it to the application handler after parsing a non-empty
 * page.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

import java.util.ArrayList;

class AppendRepliesTask implements Runnable {
    final LoadMoreReplyListener listener;
    final ArrayList replies;
    
    AppendRepliesTask(LoadMoreReplyListener l,
            ArrayList s) {
        listener = l;
        replies = s;
    }

	@Override
    public void run() {
        if (replies != null) {
            // The page is stored before merging so the next tap asks for the page after this one.
            // Null entries are skipped, and so are replies the comment already holds according to
            // contains(). Re-fetching a page therefore adds nothing twice.
            listener.loadMore.adapter.loadedPages.put(listener.loadMore.position, listener.page);
            CommentItem reply = null;
            for (int i = 0; i < replies.size(); i++) {
                reply = (CommentItem) replies.get(i);
                if (reply == null)
                    continue;
                if (!listener.loadMore.comment.replies.contains(reply)) {
                    listener.loadMore.comment.replies.add(reply);
                }
            }
            listener.loadMore.adapter.notifyDataSetChanged();
        }
    }
}
