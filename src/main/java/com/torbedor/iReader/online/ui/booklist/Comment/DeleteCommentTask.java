/*
 * Tells the activity a comment was deleted, then removes the row at the stored index and refreshes
 * the list.
 */
package com.torbedor.iReader.online.ui.booklist.Comment;

class DeleteCommentTask implements Runnable{
    final DeleteCommentListener  listener;
    
    DeleteCommentTask(DeleteCommentListener  listener){
        this.listener = listener;
    }
    
    @Override
    public void run() {
        listener.owner.activity.onCommentDeleted();
        // Removes by index, so position must still point at the deleted row.
        listener.owner.items.remove(listener.position);
        listener.owner.notifyDataSetChanged();
    }
}
