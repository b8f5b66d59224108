/*
 * Refreshes the comment list after an empty reply page has lowered the comment's replyCount.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

  class NotifyAdapterTask implements Runnable{
        final LoadMoreReplyListener  listener;
        
        NotifyAdapterTask(final LoadMoreReplyListener  listener){
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.loadMore.adapter.notifyDataSetChanged();
        }
    }
